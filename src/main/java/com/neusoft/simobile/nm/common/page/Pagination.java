/*
 * Serializable base that responses can extend to carry the last-page flag; an unset flag defaults
 * to false, which means more pages follow.
 */
package com.neusoft.simobile.nm.common.page;

import java.io.Serializable;

/**
 * 分页响应的公共父类：lastPage 为 true 时没有下一页，列表不再加载更多。
 */
public class Pagination implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean lastPage;

	public boolean isLastPage() {
		return lastPage;
	}

	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}
}

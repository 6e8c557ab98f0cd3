/*
 * One page of account rows plus end, which is true when this page is the last; the list stays null
 * when it was never filled.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;
import java.util.List;

/**
 * 养老账户查询响应
 */
public class AgeQueryAccountResponseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AgeQueryAccountResponseDataList> list;
	private boolean end;

	public List<AgeQueryAccountResponseDataList> getList() {
		return list;
	}

	public void setList(List<AgeQueryAccountResponseDataList> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

/*
 * Paging request. pageNo and pageSize are ints that stay 0 until set, and nothing here checks
 * their range.
 */
package com.neusoft.simobile.nm.activities.care.data;

/**
 * 低保信息分页请求
 */
public class PersionLowInfoRequestEntity {

	private int pageNo;
	private int pageSize;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}

/*
 * Paging request. pageNo and pageSize stay 0 until set, and their range is not checked here.
 */
package com.neusoft.simobile.nm.activities.msg.data;

/**
 * 消息列表分页请求
 */
public class GetMsgRequestData {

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

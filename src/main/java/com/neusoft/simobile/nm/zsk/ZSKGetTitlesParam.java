/*
 * Paging and filter fields for a title query, given page number, size, sType and keywords before
 * the query is sent.
 */
package com.neusoft.simobile.nm.zsk;

/**
 * 政策标题分页查询条件
 */
public class ZSKGetTitlesParam {

	private int pageNumber;
	private int pageSize;
	/**
	 * An int value sent as is; 0 unless set.
	 */
	private int sType;
	private String keywords;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getsType() {
		return sType;
	}

	public void setsType(int sType) {
		this.sType = sType;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}

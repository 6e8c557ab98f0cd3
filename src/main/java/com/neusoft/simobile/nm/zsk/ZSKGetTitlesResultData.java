/*
 * Serializable page of title items together with the paging numbers for that page.
 */
package com.neusoft.simobile.nm.zsk;

import java.io.Serializable;
import java.util.List;

/**
 * 政策标题分页响应
 */
public class ZSKGetTitlesResultData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null if the reply carried no items; callers should check before reading it.
	 */
	private List<ZSKTitlesItem> data;
	/**
	 * Together with pageNumber, this tells a caller whether more pages remain to be asked for.
	 */
	private int pageCount;
	private int pageNumber;
	private int pageSize;

	public List<ZSKTitlesItem> getData() {
		return data;
	}

	public void setData(List<ZSKTitlesItem> data) {
		this.data = data;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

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
}

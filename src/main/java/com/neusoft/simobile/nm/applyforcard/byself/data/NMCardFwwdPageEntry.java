/*
 * Serializable paging record with total_page, cur_page, page_num and total_num, all Strings with
 * plain accessors. Any arithmetic needs the caller to parse them first, and a missing value reads
 * as null.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardFwwdPageEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String total_page;
	
	/**
	 * cur_page and page_num have the same names as the paging fields a caller sets on
	 * NMCardBySelfFwwdMobileQueryData.
	 */
	private String cur_page;

	private String page_num;

	private String total_num;

	public String getTotal_page() {
		return total_page;
	}

	public void setTotal_page(String total_page) {
		this.total_page = total_page;
	}

	public String getCur_page() {
		return cur_page;
	}

	public void setCur_page(String cur_page) {
		this.cur_page = cur_page;
	}

	public String getPage_num() {
		return page_num;
	}

	public void setPage_num(String page_num) {
		this.page_num = page_num;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

}

/*
 * Query request combining a city code, paging and a date range. pageSize and pageNo stay 0 until
 * set. sdate and edate are free strings, with no check of their format or that sdate comes before
 * edate.
 */
package com.neusoft.simobile.nm.activities.info.data;

/**
 * 城居医保查询请求
 */
public class RuralBillMobileRequestData {

	private String cityCode;
	private int pageSize;
	private int pageNo;
	private String sdate;
	private String edate;
	/**
	 * Primitive boolean, so leaving it unset sends false.
	 */
	private boolean needCityCodeList;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public boolean isNeedCityCodeList() {
		return needCityCodeList;
	}

	public void setNeedCityCodeList(boolean needCityCodeList) {
		this.needCityCodeList = needCityCodeList;
	}
}

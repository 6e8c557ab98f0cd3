/*
 * Request bean for one page of monthly payment rows, filtered by insu and by the period from
 * speriod to eperiod within cityCode. Paging travels as strings, and needCityCodeList asks for the
 * city list in the same reply.
 */
package com.neusoft.simobile.nm.insu.data;

/**
 * 月缴费明细查询请求
 */
public class PersonalBillMobileRequestData {

	private String cityCode;
	private boolean needCityCodeList;
	private String pageNo;
	private String pageSize;
	/**
	 * Stays null when unset; this bean puts no limit on its values.
	 */
	private String insu;
	private String speriod;
	private String eperiod;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public boolean isNeedCityCodeList() {
		return needCityCodeList;
	}

	public void setNeedCityCodeList(boolean needCityCodeList) {
		this.needCityCodeList = needCityCodeList;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getInsu() {
		return insu;
	}

	public void setInsu(String insu) {
		this.insu = insu;
	}

	public String getSperiod() {
		return speriod;
	}

	public void setSperiod(String speriod) {
		this.speriod = speriod;
	}

	public String getEperiod() {
		return eperiod;
	}

	public void setEperiod(String eperiod) {
		this.eperiod = eperiod;
	}
}

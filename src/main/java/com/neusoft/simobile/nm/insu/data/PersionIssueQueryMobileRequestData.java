/*
 * Request bean for one page of issue records between sdate and edate; unlike the other requests,
 * page number and size are ints, which default to 0 when unset.
 */
package com.neusoft.simobile.nm.insu.data;

/**
 * 养老发放查询请求
 */
public class PersionIssueQueryMobileRequestData {

	private String cityCode;
	private String sdate;
	private String edate;
	private int pageNo;
	private int pageSize;
	private boolean needCityCodeList;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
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

	public boolean isNeedCityCodeList() {
		return needCityCodeList;
	}

	public void setNeedCityCodeList(boolean needCityCodeList) {
		this.needCityCodeList = needCityCodeList;
	}
}

/*
 * Request bean for one page of account records within a settlement period range; page number and
 * size travel as strings here, unlike the int paging in the pension issue request.
 */
package com.neusoft.simobile.nm.insu.data;

/**
 * 养老账户查询请求
 */
public class AgeQueryAccountMobileRequestData {

	private String cityCode;
	private String pageNo;
	private String pageSize;
	private String ssettleperiod;
	private String esettleperiod;
	/**
	 * Asks for the city code list in the same reply; as a primitive it is false when left unset.
	 */
	private boolean needCityCodeList;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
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

	public String getSsettleperiod() {
		return ssettleperiod;
	}

	public void setSsettleperiod(String ssettleperiod) {
		this.ssettleperiod = ssettleperiod;
	}

	public String getEsettleperiod() {
		return esettleperiod;
	}

	public void setEsettleperiod(String esettleperiod) {
		this.esettleperiod = esettleperiod;
	}

	public boolean isNeedCityCodeList() {
		return needCityCodeList;
	}

	public void setNeedCityCodeList(boolean needCityCodeList) {
		this.needCityCodeList = needCityCodeList;
	}
}

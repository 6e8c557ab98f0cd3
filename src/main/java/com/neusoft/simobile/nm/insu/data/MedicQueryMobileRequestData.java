/*
 * Request bean for one page of account records between sdate and edate; it also carries name, idno
 * and uuid beside the city code. Paging values are strings, so numbers must be turned into text
 * before they are set.
 */
package com.neusoft.simobile.nm.insu.data;

/**
 * 医疗账户查询请求
 */
public class MedicQueryMobileRequestData {

	private String cityCode;
	private String pageSize;
	private String pageNo;
	private String sdate;
	private String edate;
	/**
	 * Primitive, so when left unset it is false and the city list is not requested.
	 */
	private boolean needCityCodeList;
	private String name;
	private String idno;
	private String uuid;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}

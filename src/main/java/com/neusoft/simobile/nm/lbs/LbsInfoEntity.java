/*
 * Serializable service point with name, address, phone, coordinates, citycode and type. Latitude
 * and longitude are strings, so placing a point on a map means parsing them to double first, which
 * throws NumberFormatException on empty or malformed text.
 */
package com.neusoft.simobile.nm.lbs;

import java.io.Serializable;

/**
 * 服务机构；orgType 为机构类型（0 社保机构，1 定点医院，2 定点药店，3 照相馆，4 银行机构）
 */
public class LbsInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orgName;
	private String address;
	private String tel;
	private String latitude;
	private String longitude;
	private String articleId;
	private String citycode;
	/**
	 * A string code, so type checks must compare it with equals against "0" to "4", not as
	 * numbers.
	 */
	private String orgType;

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
}

/*
 * One serializable coverage record with six string fields; every value, the date included, stays
 * as text, so sorting by date or checking status needs parsing or comparison by the reader.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

/**
 * 个人参保信息记录
 */
public class PersonalInsuInfoResponseDataList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String insu;
	private String company;
	private String status;
	/**
	 * A string, so sorting on it compares text rather than dates.
	 */
	private String date;
	private String district;
	private String institution;

	public String getInsu() {
		return insu;
	}

	public void setInsu(String insu) {
		this.insu = insu;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getInstitution() {
		return institution;
	}

	public void setInstitution(String institution) {
		this.institution = institution;
	}
}

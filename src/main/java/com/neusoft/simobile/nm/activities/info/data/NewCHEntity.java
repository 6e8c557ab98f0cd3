/*
 * Serializable record of eleven strings describing one insured person, filled by setters or a
 * deserializer and read by getters. Nothing is validated or derived. Dates such as firstTime and
 * amounts such as paystandard are kept as text, so any parsing or formatting is left to the code
 * that shows them.
 */
package com.neusoft.simobile.nm.activities.info.data;

import java.io.Serializable;

/**
 * 城居医保参保人员信息
 */
public class NewCHEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cname;
	private String pcategory;
	private String paystandard;
	private String sex;
	private String nation;
	private String cid;
	private String relation;
	private String firstTime;
	private String regionName;
	/**
	 * The field and its accessors are all spelled persionType. Renaming one without the others
	 * makes bean-style property matching see two different names.
	 */
	private String persionType;
	/**
	 * Like the other fields, hzylId is an opaque string; nothing here ties it to cid or to the
	 * other identifiers.
	 */
	private String hzylId;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getPcategory() {
		return pcategory;
	}

	public void setPcategory(String pcategory) {
		this.pcategory = pcategory;
	}

	public String getPaystandard() {
		return paystandard;
	}

	public void setPaystandard(String paystandard) {
		this.paystandard = paystandard;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getFirstTime() {
		return firstTime;
	}

	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getPersionType() {
		return persionType;
	}

	public void setPersionType(String persionType) {
		this.persionType = persionType;
	}

	public String getHzylId() {
		return hzylId;
	}

	public void setHzylId(String hzylId) {
		this.hzylId = hzylId;
	}
}

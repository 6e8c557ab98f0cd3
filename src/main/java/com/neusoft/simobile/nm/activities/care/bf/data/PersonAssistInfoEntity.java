/*
 * Holds one person's record as independent fields, each with a getter and setter, so it can be
 * filled field by field and read back unchanged. No method computes or checks anything, and values
 * pass through as given, including null. Because it implements Serializable, a filled instance can
 * be written with Java serialization, for example as an Intent extra between Android screens.
 */
package com.neusoft.simobile.nm.activities.care.bf.data;

import java.io.Serializable;

public class PersonAssistInfoEntity implements Serializable {

	/**
	 * Fixed serial version, so instances serialized by one build still deserialize in another
	 * while the fields stay compatible; changing it breaks reading older serialized forms.
	 */
	private static final long serialVersionUID = 7769805633710861723L;
	/**
	 * String fields are stored and returned exactly as set, with no trimming, validation or
	 * default applied.
	 */
	private String objecttype;
	private String bfyear;
	/**
	 * Numeric fields use boxed Double and Integer rather than primitives, so each can be null when
	 * never set; callers that unbox them must check for null first.
	 */
	private Double bfmoney;
	private String uuid;
	private Integer populate;
	private String cname;
	private String sex;
	private String relation;
	private String nation;
	private Integer age;
	private String cid;
	private String povertycase;
	private String town;
	private String villgroup;
	private Integer payyear;
	private Double paygrade;
	private Double paytotal;
	private Double monthpension;
	private String datastatus;
	private String picturestatus;
	private String xnbstatus;
	private String paystatus;

	/**
	 * Each accessor below only reads or writes its own field and has no side effects, so the order
	 * of calls does not matter.
	 */
	public String getObjecttype() {
		return objecttype;
	}

	public void setObjecttype(String objecttype) {
		this.objecttype = objecttype;
	}

	public String getBfyear() {
		return bfyear;
	}

	public void setBfyear(String bfyear) {
		this.bfyear = bfyear;
	}

	public Double getBfmoney() {
		return bfmoney;
	}

	public void setBfmoney(Double bfmoney) {
		this.bfmoney = bfmoney;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Integer getPopulate() {
		return populate;
	}

	public void setPopulate(Integer populate) {
		this.populate = populate;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getPovertycase() {
		return povertycase;
	}

	public void setPovertycase(String povertycase) {
		this.povertycase = povertycase;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public String getVillgroup() {
		return villgroup;
	}

	public void setVillgroup(String villgroup) {
		this.villgroup = villgroup;
	}

	public Integer getPayyear() {
		return payyear;
	}

	public void setPayyear(Integer payyear) {
		this.payyear = payyear;
	}

	public Double getPaygrade() {
		return paygrade;
	}

	public void setPaygrade(Double paygrade) {
		this.paygrade = paygrade;
	}

	public Double getPaytotal() {
		return paytotal;
	}

	public void setPaytotal(Double paytotal) {
		this.paytotal = paytotal;
	}

	public Double getMonthpension() {
		return monthpension;
	}

	public void setMonthpension(Double monthpension) {
		this.monthpension = monthpension;
	}

	public String getDatastatus() {
		return datastatus;
	}

	public void setDatastatus(String datastatus) {
		this.datastatus = datastatus;
	}

	public String getPicturestatus() {
		return picturestatus;
	}

	public void setPicturestatus(String picturestatus) {
		this.picturestatus = picturestatus;
	}

	public String getXnbstatus() {
		return xnbstatus;
	}

	public void setXnbstatus(String xnbstatus) {
		this.xnbstatus = xnbstatus;
	}

	public String getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

}

/*
 * Serializable result record with thirteen String fields, each with a plain getter and setter and
 * no checks. NMCardFwwdBody holds a list of these as pc25. The accessors do not follow the order
 * of the field declarations, so a new field needs its declaration and its accessor pair added
 * separately.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMPC25Entry implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * aab201, aae006, yhwdmc, bcd003, bcd002 and baz802 have the same names as six filter fields
	 * of NMCardBySelfFwwdMobileQueryData.
	 */
	private String aab201;

	private String aae034;

	private String aae006;

	private String aae035;
	
	private String yhwdmc;
	
	private String baz905;

	private String aae004;

	private String aae005;

	private String bcd003;

	private String bcd002;

	private String bcd001;

	private String yhwdbm;

	private String baz802;
	
	/**
	 * getYhwdbm comes first among the accessors even though yhwdbm is the twelfth field declared.
	 */
	public String getYhwdbm() {
		return yhwdbm;
	}

	public void setYhwdbm(String yhwdbm) {
		this.yhwdbm = yhwdbm;
	}

	public String getYhwdmc() {
		return yhwdmc;
	}

	public void setYhwdmc(String yhwdmc) {
		this.yhwdmc = yhwdmc;
	}

	public String getAae006() {
		return aae006;
	}

	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}

	public String getAab201() {
		return aab201;
	}

	public void setAab201(String aab201) {
		this.aab201 = aab201;
	}

	public String getBaz905() {
		return baz905;
	}

	public void setBaz905(String baz905) {
		this.baz905 = baz905;
	}

	public String getAae004() {
		return aae004;
	}

	public void setAae004(String aae004) {
		this.aae004 = aae004;
	}

	public String getAae005() {
		return aae005;
	}

	public void setAae005(String aae005) {
		this.aae005 = aae005;
	}

	public String getAae034() {
		return aae034;
	}

	public void setAae034(String aae034) {
		this.aae034 = aae034;
	}

	public String getAae035() {
		return aae035;
	}

	public void setAae035(String aae035) {
		this.aae035 = aae035;
	}

	public String getBcd001() {
		return bcd001;
	}

	public void setBcd001(String bcd001) {
		this.bcd001 = bcd001;
	}

	public String getBcd002() {
		return bcd002;
	}

	public void setBcd002(String bcd002) {
		this.bcd002 = bcd002;
	}

	public String getBcd003() {
		return bcd003;
	}

	public void setBcd003(String bcd003) {
		this.bcd003 = bcd003;
	}

	public String getBaz802() {
		return baz802;
	}

	public void setBaz802(String baz802) {
		this.baz802 = baz802;
	}

}

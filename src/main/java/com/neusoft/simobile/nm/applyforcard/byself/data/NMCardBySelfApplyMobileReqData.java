/*
 * Serializable request holding ten Strings. Nine have the same names and order as NMAZ20Entry's
 * fields, and photo is added. Each field has a plain getter and setter with no validation, so any
 * field left unset stays null.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardBySelfApplyMobileReqData implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class, instead of relying on a computed default.
	 */
	private static final long serialVersionUID = 1564307387301567803L;
	private String aac001;
	private String baz838;
	private String baz906;
	private String baz814;
	private String baz802;
	private String aab001;
	private String aab004;
	private String aab201;
	private String baz831;
	/**
	 * photo is the only field that NMAZ20Entry lacks. Like the others it is a plain String whose
	 * format is never checked here.
	 */
	private String photo;

	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}

	public String getBaz838() {
		return baz838;
	}

	public void setBaz838(String baz838) {
		this.baz838 = baz838;
	}

	public String getBaz906() {
		return baz906;
	}

	public void setBaz906(String baz906) {
		this.baz906 = baz906;
	}

	public String getBaz814() {
		return baz814;
	}

	public void setBaz814(String baz814) {
		this.baz814 = baz814;
	}

	public String getBaz802() {
		return baz802;
	}

	public void setBaz802(String baz802) {
		this.baz802 = baz802;
	}

	public String getAab001() {
		return aab001;
	}

	public void setAab001(String aab001) {
		this.aab001 = aab001;
	}

	public String getAab004() {
		return aab004;
	}

	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}

	public String getAab201() {
		return aab201;
	}

	public void setAab201(String aab201) {
		this.aab201 = aab201;
	}

	public String getBaz831() {
		return baz831;
	}

	public void setBaz831(String baz831) {
		this.baz831 = baz831;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}

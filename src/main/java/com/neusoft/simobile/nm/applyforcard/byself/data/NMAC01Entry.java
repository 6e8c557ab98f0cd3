/*
 * Serializable person record of four strings, filled by setters or a deserializer. photo is held
 * as a string rather than as image bytes, so whatever fills it decides its text form. Any field
 * missing from a reply stays null.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

/**
 * 人员基本信息
 */
public class NMAC01Entry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String aac001;
	private String aac003;
	private String aae135;
	private String photo;

	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}

	public String getAac003() {
		return aac003;
	}

	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}

	public String getAae135() {
		return aae135;
	}

	public void setAae135(String aae135) {
		this.aae135 = aae135;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}

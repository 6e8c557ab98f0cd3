/*
 * Serializable bean holding two string fields for a card-making person, read and written only
 * through plain getters and setters.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

/**
 * 制卡人员信息
 */
public class NMAZ50Entry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String aac003;
	private String aae135;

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
}

/*
 * Serializable code pair of aaa102 and aaa103 strings. They are stored and returned as set, with
 * no check, and a missing value stays null.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

/**
 * 代码项
 */
public class NMAA10Entry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String aaa102;
	private String aaa103;

	public String getAaa102() {
		return aaa102;
	}

	public void setAaa102(String aaa102) {
		this.aaa102 = aaa102;
	}

	public String getAaa103() {
		return aaa103;
	}

	public void setAaa103(String aaa103) {
		this.aaa103 = aaa103;
	}
}

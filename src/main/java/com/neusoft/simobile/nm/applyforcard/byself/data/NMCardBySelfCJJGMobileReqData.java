/*
 * Serializable request with two String fields, baz906 and aaa100, each with a plain getter and
 * setter. baz906 also appears in NMAZ20Entry and NMCardBySelfApplyMobileReqData.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardBySelfCJJGMobileReqData implements Serializable {

	private static final long serialVersionUID = 7750476115788979124L;
	private String baz906;
	private String aaa100;

	public String getBaz906() {
		return baz906;
	}

	public void setBaz906(String baz906) {
		this.baz906 = baz906;
	}

	public String getAaa100() {
		return aaa100;
	}

	public void setAaa100(String aaa100) {
		this.aaa100 = aaa100;
	}

}

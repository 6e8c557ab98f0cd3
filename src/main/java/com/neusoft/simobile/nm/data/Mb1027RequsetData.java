/*
 * Request bean holding one String field, aae135, through its getter and setter.
 */
package com.neusoft.simobile.nm.data;

public class Mb1027RequsetData {
	private String aae135;

	public String getAae135() {
		return aae135;
	}

	public void setAae135(String aae135) {
		this.aae135 = aae135;
	}
}

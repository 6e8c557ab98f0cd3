/*
 * Plain holder of a name and its pcode value for the spinner adapter.
 */
package com.neusoft.simobile.nm.spinner;

/**
 * 省、市、地区下拉框的一项：名称与区划代码。
 */
public class MyListItem {

	private String name;
	private String pcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}

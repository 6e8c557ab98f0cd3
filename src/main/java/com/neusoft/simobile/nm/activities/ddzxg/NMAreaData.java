/*
 * Serializable name-and-id pair for one area. Both are strings stored exactly as set, so an id
 * keeps any leading zeros.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import java.io.Serializable;

/**
 * 旗县（区）项
 */
public class NMAreaData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String area;
	private String areaid;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
}

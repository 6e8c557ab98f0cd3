/*
 * Serializable name-and-id pair for one city. Both are strings stored exactly as set, so an id
 * keeps any leading zeros.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import java.io.Serializable;

/**
 * 盟市项
 */
public class NMCityData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String city;
	private String cityid;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}

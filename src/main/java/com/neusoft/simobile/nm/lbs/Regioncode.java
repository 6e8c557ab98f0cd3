/*
 * Region record with code, name and coordinates, all kept as unparsed strings. It implements
 * Serializable, so it can be put into an Intent extra or Bundle.
 */
package com.neusoft.simobile.nm.lbs;

import java.io.Serializable;

/**
 * 行政区划：代码、名称与经纬度
 */
public class Regioncode implements Serializable {

	/**
	 * A fixed version id keeps serialized forms compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String latitude;
	private String longitude;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}

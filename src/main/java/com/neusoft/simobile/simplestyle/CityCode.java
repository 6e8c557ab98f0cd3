/*
 * Serializable holder of a city code that converts itself to and from JSON with the Json helper,
 * ignoring unknown JSON properties.
 */
package com.neusoft.simobile.simplestyle;

import ivy.basic.ViException;
import ivy.json.Json;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CityCode implements Serializable {

	// 城市编码(城市代码)
	private String cityCode;

	public String encode() {
		String json = "";
		// If Json.encode throws ViException, encode returns an empty string.
		try {
			json = Json.encode(this);

		} catch (ViException e) {

		}
		return json;
	}

	public CityCode decode(String json) {
		CityCode t = null;
		// If decoding fails with ViException, decode returns null.
		try {
			t = Json.decode(json, this.getClass());
		} catch (ViException e) {

		}
		return t;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

}

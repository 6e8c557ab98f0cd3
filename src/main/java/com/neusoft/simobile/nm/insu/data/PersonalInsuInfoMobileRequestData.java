/*
 * Request bean carrying only the city code to query; it has no paging.
 */
package com.neusoft.simobile.nm.insu.data;

/**
 * 个人参保信息请求
 */
public class PersonalInsuInfoMobileRequestData {

	private String cityCode;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}

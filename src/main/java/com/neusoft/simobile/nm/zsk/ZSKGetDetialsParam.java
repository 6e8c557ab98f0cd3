/*
 * Request parameter holding the zlcode of one policy whose details are fetched.
 */
package com.neusoft.simobile.nm.zsk;

/**
 *
 * 政策数据库-政策获取详细信息
 * 
 *
 */
public class ZSKGetDetialsParam {
	
	private String zlcode;

	public String getZlcode() {
		return zlcode;
	}

	public void setZlcode(String zlcode) {
		this.zlcode = zlcode;
	}
}

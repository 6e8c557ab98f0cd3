/*
 * Request bean that identifies the person by phone, name, identity number and aac001; it is not
 * Serializable and does no validation, so callers must check formats.
 */
package com.neusoft.simobile.nm.data;

/**
 * 短信验证码请求
 */
public class RegisterMobileReqData {

	private String phone;
	private String name;
	private String idno;
	private String aac001;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}
}

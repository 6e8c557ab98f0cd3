/*
 * Request bean for the first password-recovery step; it is not Serializable, so it cannot travel
 * as a Serializable extra.
 */
package com.neusoft.simobile.nm.card.data;

/**
 * 找回密码第一步：身份证号与手机号
 */
public class ForgetPassParam {

	private String idno;
	private String phone;

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}

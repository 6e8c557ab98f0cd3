/*
 * Request bean for the second password-recovery step, carrying the received verification code and
 * the new password as plain strings.
 */
package com.neusoft.simobile.nm.card.data;

/**
 * 找回密码第二步：验证码与新密码
 */
public class ResetCardPassParam {

	private String code;
	private String password;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

/*
 * Serializable response holding an error message and the returned code; both are plain strings and
 * stay null when they are not filled in.
 */
package com.neusoft.simobile.nm.data;

import java.io.Serializable;

/**
 * 短信验证码响应
 */
public class RegisterAuthCodeReturnData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errormsg;
	private String authcode;

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}
}

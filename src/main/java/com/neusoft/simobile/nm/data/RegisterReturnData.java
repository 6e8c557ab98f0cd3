/*
 * Single-field result whose code is a string, so success checks compare text, not numbers.
 */
package com.neusoft.simobile.nm.data;

import java.io.Serializable;

/**
 * 注册响应：code "0" 为成功
 */
public class RegisterReturnData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}

/*
 * Serializable result holding code and message; here success is "1", while the other headers shown
 * use "0".
 */
package com.neusoft.simobile.nm.facecard.data;

import java.io.Serializable;

/**
 * 激活结果：code "1" 为成功
 */
public class A1026ResultData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

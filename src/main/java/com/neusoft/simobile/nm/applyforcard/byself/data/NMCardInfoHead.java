/*
 * Plain serializable header with two strings; nothing here checks code, so comparing it against
 * the success value is left to the code that reads the header.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

/**
 * 报文头：code "0" 为成功，info 为说明
 */
public class NMCardInfoHead implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String info;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}

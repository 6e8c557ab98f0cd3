/*
 * Serializable holder of one document body as a single string, so it can travel in an Intent extra
 * or Bundle.
 */
package com.neusoft.simobile.nm.zsk;

import java.io.Serializable;

/**
 * 政策文件正文
 */
public class ZSKDocument implements Serializable {

	private static final long serialVersionUID = 1L;

	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}

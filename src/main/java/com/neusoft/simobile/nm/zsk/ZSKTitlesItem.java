/*
 * Plain serializable holder for one policy title row: a code, the title text and a date, each
 * stored as an unchecked string and exposed only through paired getters and setters.
 */
package com.neusoft.simobile.nm.zsk;

import java.io.Serializable;

/**
 * 政策标题
 */
public class ZSKTitlesItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zlcode;
	private String title;
	private String date;

	public String getZlcode() {
		return zlcode;
	}

	public void setZlcode(String zlcode) {
		this.zlcode = zlcode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}

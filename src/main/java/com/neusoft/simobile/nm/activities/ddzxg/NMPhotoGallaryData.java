/*
 * Serializable record of one studio's name, address and phone, all strings. A setter or a
 * deserializer fills them, and a missing value stays null.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import java.io.Serializable;

/**
 * 照相馆信息
 */
public class NMPhotoGallaryData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private String tel;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}

/*
 * Serializable bean returned with a card lookup, holding four strings; the photo stays encoded
 * here and must be decoded by the reader before it can be shown as an image.
 */
package com.neusoft.simobile.nm.card.data;

import java.io.Serializable;

/**
 * 社保卡照片与卡信息：photo 为 Base64 照片，aaz500 卡号，baz833 发卡日期，baz814 卡状态
 */
public class DCFetchPhotoResultData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Can be large, because one string carries a whole encoded image.
	 */
	private String photo;
	private String aaz500;
	private String baz833;
	private String baz814;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getAaz500() {
		return aaz500;
	}

	public void setAaz500(String aaz500) {
		this.aaz500 = aaz500;
	}

	public String getBaz833() {
		return baz833;
	}

	public void setBaz833(String baz833) {
		this.baz833 = baz833;
	}

	public String getBaz814() {
		return baz814;
	}

	public void setBaz814(String baz814) {
		this.baz814 = baz814;
	}
}

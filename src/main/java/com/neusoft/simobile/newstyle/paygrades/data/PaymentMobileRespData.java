/*
 * Holds an id, an encrypted value and a signature value as three Strings that pass through the
 * accessors unchanged, with a fixed serialVersionUID.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * 掌上生活-数据
 */
public class PaymentMobileRespData implements Serializable {

	private static final long serialVersionUID = 7462034723416494474L;
	private String id;
	/**
	 * Nothing here encrypts, decrypts or verifies these values. Keeping encrypt_value and
	 * sign_value paired is the job of the code that fills and reads them.
	 */
	private String encrypt_value;
	private String sign_value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEncrypt_value() {
		return encrypt_value;
	}

	public void setEncrypt_value(String encrypt_value) {
		this.encrypt_value = encrypt_value;
	}

	public String getSign_value() {
		return sign_value;
	}

	public void setSign_value(String sign_value) {
		this.sign_value = sign_value;
	}

}

/*
 * Serializable comparison result holding a status string and a message; pass is a primitive
 * boolean, so a missing value reads as false and counts as a failure.
 */
package com.neusoft.simobile.nm.facecard.data;

import java.io.Serializable;

/**
 * 人脸比对结果
 */
public class FaceThreeResultData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status;
	private boolean pass;
	private String msg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isPass() {
		return pass;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

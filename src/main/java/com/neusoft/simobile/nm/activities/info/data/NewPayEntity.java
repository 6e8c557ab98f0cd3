/*
 * Serializable payment record. Year, amount and time are all strings, so sorting or summing them
 * needs parsing first, and a value missing from a reply stays null.
 */
package com.neusoft.simobile.nm.activities.info.data;

import java.io.Serializable;

/**
 * 城居医保缴费记录
 */
public class NewPayEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String payYear;
	private String payMoney;
	private String payTime;

	public String getPayYear() {
		return payYear;
	}

	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
}

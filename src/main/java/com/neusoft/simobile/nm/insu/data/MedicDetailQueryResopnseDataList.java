/*
 * One serializable expense row with six string fields; amounts such as bcmoney, fee and balance
 * stay as text, so any sum or comparison needs parsing first, and the reader must handle null or
 * unparsable values.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

/**
 * 医疗消费明细记录
 */
public class MedicDetailQueryResopnseDataList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	private String type;
	private String location;
	private String bcmoney;
	private String fee;
	private String balance;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getBcmoney() {
		return bcmoney;
	}

	public void setBcmoney(String bcmoney) {
		this.bcmoney = bcmoney;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}

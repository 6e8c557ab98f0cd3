/*
 * One serializable account row with six string fields; the names match the map keys listed for
 * MedicalQueryEntity, so converting between the two needs only a key-by-key copy. Amounts are text
 * and need parsing before arithmetic.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

/**
 * 医疗账户记账记录
 */
public class MedicQueryResopnseDataList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	private String injectType;
	private String commits;
	private String bcmoney;
	private String money;
	private String balance;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getInjectType() {
		return injectType;
	}

	public void setInjectType(String injectType) {
		this.injectType = injectType;
	}

	public String getCommits() {
		return commits;
	}

	public void setCommits(String commits) {
		this.commits = commits;
	}

	public String getBcmoney() {
		return bcmoney;
	}

	public void setBcmoney(String bcmoney) {
		this.bcmoney = bcmoney;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}

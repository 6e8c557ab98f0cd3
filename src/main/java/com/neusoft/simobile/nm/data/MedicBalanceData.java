/*
 * Serializable holder for the balance, kept as a string, so no parsing or rounding happens here.
 */
package com.neusoft.simobile.nm.data;

import java.io.Serializable;

/**
 * 医疗账户余额
 */
public class MedicBalanceData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String balance;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}

/*
 * Holds a single bank and account pair as strings; several accounts take several of these objects.
 */
package com.neusoft.simobile.nm.card.data;

import java.io.Serializable;

/**
 * 银行账户
 */
public class NMBankDataList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bank;
	private String account;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}

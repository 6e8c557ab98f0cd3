/*
 * One row of an issue query result: paymonth and realpaymonth plus four money fields, all kept as
 * Strings. Because amounts are text, any arithmetic such as summing rows needs parsing by the
 * caller, and an unset field is null rather than zero.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

public class PersionIssueQueryResponseDataList implements Serializable {
	/**
	 * A negative serial id is valid; only its staying unchanged matters for reading rows
	 * serialized earlier.
	 */
	private static final long serialVersionUID = -139992978371731814L;
	
	private String paymonth;
	private String shouldpaymoney;
	private String reissuemoney;
	private String backmoney;
	private String totalpaymoney;
	private String realpaymonth;
	public String getPaymonth() {
		return paymonth;
	}
	public void setPaymonth(String paymonth) {
		this.paymonth = paymonth;
	}
	public String getShouldpaymoney() {
		return shouldpaymoney;
	}
	public void setShouldpaymoney(String shouldpaymoney) {
		this.shouldpaymoney = shouldpaymoney;
	}
	public String getReissuemoney() {
		return reissuemoney;
	}
	public void setReissuemoney(String reissuemoney) {
		this.reissuemoney = reissuemoney;
	}
	public String getBackmoney() {
		return backmoney;
	}
	public void setBackmoney(String backmoney) {
		this.backmoney = backmoney;
	}
	public String getTotalpaymoney() {
		return totalpaymoney;
	}
	public void setTotalpaymoney(String totalpaymoney) {
		this.totalpaymoney = totalpaymoney;
	}
	public String getRealpaymonth() {
		return realpaymonth;
	}
	public void setRealpaymonth(String realpaymonth) {
		this.realpaymonth = realpaymonth;
	}
	
}

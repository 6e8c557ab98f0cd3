/*
 * Plain data record with paired getters and setters: two Date fields, time and settper, and six
 * String fields, so wage and balance values are text and need parsing before any arithmetic.
 */
package com.neusoft.simobile.nm.data;

import java.util.Date;

public class AgeAccountData {
	/**
	 * Fields carry no defaults, so every getter returns null until its setter is called.
	 */
	private Date time;
	private String userkey;
	private Date settper;
	private String unit;
	private String wage;
	private String indcon;
	private String unitcon;
	private String balance;
	public String getUserkey() {
		return userkey;
	}
	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}
	
	public Date getTime() {
		return time;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	public Date getSettper() {
		return settper;
	}
	public void setSettper(Date settper) {
		this.settper = settper;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getWage() {
		return wage;
	}
	public void setWage(String wage) {
		this.wage = wage;
	}
	public String getUnitcon() {
		return unitcon;
	}
	public void setUnitcon(String unitcon) {
		this.unitcon = unitcon;
	}
	public String getIndcon() {
		return indcon;
	}
	public void setIndcon(String indcon) {
		this.indcon = indcon;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
	
}

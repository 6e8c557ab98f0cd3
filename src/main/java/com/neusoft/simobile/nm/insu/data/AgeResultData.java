/*
 * Carries one row of an age result as seven String fields with plain getters and setters; values
 * are stored as given, unparsed, and any field never set reads back as null.
 */
package com.neusoft.simobile.nm.insu.data;

/**
 * Unlike several sibling row types this class does not implement Serializable, so it cannot be
 * placed into a Bundle or Intent as a Serializable extra.
 */
public class AgeResultData {
	private String time;
	private String settper;
	private String unit;
	private String wage;
	private String unitcon;
	private String indcon;
	private String balance;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getSettper() {
		return settper;
	}
	public void setSettper(String settper) {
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

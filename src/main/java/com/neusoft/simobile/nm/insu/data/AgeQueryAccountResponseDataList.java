/*
 * Holds one row of an account query result as plain String fields, each read and written through
 * its own getter and setter pair. Nothing is parsed or checked here, so fee and period values keep
 * whatever text the producer supplied, and any field never set stays null. Implementing
 * Serializable lets a whole row be written through Java serialization.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

public class AgeQueryAccountResponseDataList implements Serializable{
	/**
	 * Fixed stream identifier: keeping this value lets rows serialized before a field change still
	 * be read back, while changing it makes previously serialized rows fail to deserialize.
	 */
	private static final long serialVersionUID = 7070257842305817756L;
	private String acctype;
	private String basefee;
	private String cancstatus;
	private String medacctime;
	private String paymonth;
	private String perfee;
	private String perMid;
	private String perpaytcfee;
	private String settleperiod;
	private String unitname;
	private String unitpay;
	private String unitpayperfee;
	public String getAcctype() {
		return acctype;
	}
	public void setAcctype(String acctype) {
		this.acctype = acctype;
	}
	public String getBasefee() {
		return basefee;
	}
	public void setBasefee(String basefee) {
		this.basefee = basefee;
	}
	public String getUnitpayperfee() {
		return unitpayperfee;
	}
	public void setUnitpayperfee(String unitpayperfee) {
		this.unitpayperfee = unitpayperfee;
	}
	public String getPerfee() {
		return perfee;
	}
	public void setPerfee(String perfee) {
		this.perfee = perfee;
	}
	public String getPaymonth() {
		return paymonth;
	}
	public void setPaymonth(String paymonth) {
		this.paymonth = paymonth;
	}
	public String getPerpaytcfee() {
		return perpaytcfee;
	}
	public void setPerpaytcfee(String perpaytcfee) {
		this.perpaytcfee = perpaytcfee;
	}
	public String getSettleperiod() {
		return settleperiod;
	}
	public void setSettleperiod(String settleperiod) {
		this.settleperiod = settleperiod;
	}
	public String getMedacctime() {
		return medacctime;
	}
	public void setMedacctime(String medacctime) {
		this.medacctime = medacctime;
	}
	public String getCancstatus() {
		return cancstatus;
	}
	public void setCancstatus(String cancstatus) {
		this.cancstatus = cancstatus;
	}
	public String getPerMid() {
		return perMid;
	}
	public void setPerMid(String perMid) {
		this.perMid = perMid;
	}
	public String getUnitpay() {
		return unitpay;
	}
	public void setUnitpay(String unitpay) {
		this.unitpay = unitpay;
	}
	public String getUnitname() {
		return unitname;
	}
	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}
	
	
}

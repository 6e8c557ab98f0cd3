/*
 * Models one line of a personal bill with fourteen String fields and one boolean flag, all exposed
 * through getters and setters. Codes such as status and paytype are kept as text, so comparisons
 * must use string values like "1" rather than numbers, and unset fields read back as null.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;

public class PersonalBillResponseDataList implements Serializable {
	private static final long serialVersionUID = -8002888458070503692L;
	
	private String period;
	private String basefee;
	private String perfee;
	private String settleperiod;
	private String accfee;
	private String perMid;
	private String insu;
	private String unitfee;
	private String status;
	private String companyno;
	private String companyname;
	private String indate;
	private String issue;
	private String paytype;
	/**
	 * The only primitive field: it starts true for every new instance and can never be null, so a
	 * caller that wants it off must call setFlag(false) explicitly.
	 */
	private boolean flag=true;
	
	/**
	 * 期号
	 * 
	 * @return
	 */
	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * 基本养老保险
	 * 
	 * @return
	 */
	public String getBasefee() {
		return basefee;
	}

	public void setBasefee(String basefee) {
		this.basefee = basefee;
	}

	/**
	 * 个人缴费
	 * 
	 * @return
	 */
	public String getPerfee() {
		return perfee;
	}

	public void setPerfee(String perfee) {
		this.perfee = perfee;
	}

	/**
	 * 月份
	 * 
	 * @return
	 */
	public String getSettleperiod() {
		return settleperiod;
	}

	public void setSettleperiod(String settleperiod) {
		this.settleperiod = settleperiod;
	}

	/**
	 * 个人账户
	 * 
	 * @return
	 */
	public String getAccfee() {
		return accfee;
	}

	public void setAccfee(String accfee) {
		this.accfee = accfee;
	}

	public String getPerMid() {
		return perMid;
	}

	public void setPerMid(String perMid) {
		this.perMid = perMid;
	}

	public String getInsu() {
		return insu;
	}

	public void setInsu(String insu) {
		this.insu = insu;
	}

	/**
	 * 单位缴费
	 * 
	 * @return
	 */
	public String getUnitfee() {
		return unitfee;
	}

	public void setUnitfee(String unitfee) {
		this.unitfee = unitfee;
	}

	/**
	 * 1:已合计 2：未合计 3：不合计
	 * 
	 * @return
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * No check restricts the value to the three codes listed on getStatus; any string, including
	 * null, is stored as given.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 单位编号
	 * 
	 * @return
	 */
	public String getCompanyno() {
		return companyno;
	}

	public void setCompanyno(String companyno) {
		this.companyno = companyno;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getIndate() {
		return indate;
	}

	public void setIndate(String indate) {
		this.indate = indate;
	}

	/**
	 * 具体类型
	 * 
	 * @return
	 */
	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	/**
	 * 缴费1统筹2托管
	 * 
	 * @return
	 */
	public String getPaytype() {
		return paytype;
	}

	/**
	 * Like status, accepts any string; the two documented codes are not enforced here.
	 */
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public boolean isFlag() {
		return flag;
	}

	/**
	 * Overwrites the true default set at construction; nothing else in this class changes the
	 * flag.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}

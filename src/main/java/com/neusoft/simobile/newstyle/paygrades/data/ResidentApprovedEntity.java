/*
 * Carries the reply to a resident insurance approval call as four String fields with plain
 * accessors.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * 居民保险审批座位实体
 *
 */
public class ResidentApprovedEntity implements Serializable{

	/**
	 * Fixed serialization id: keep it unchanged so that previously serialized instances still
	 * deserialize after fields are added.
	 */
	private static final long serialVersionUID = 2428448841005232056L;
	private String prm_appcode; 
	private String prm_errormsg;
	/**
	 * Held as one raw string, not as a ResidentApprovedBaseInfoEntry, and nothing here converts
	 * it.
	 */
	private String prm_baseinfo;  // 居民保险初审基本信息
	private String paymoney;
	
	public String getPrm_appcode() {
		return prm_appcode;
	}

	public void setPrm_appcode(String prm_appcode) {
		this.prm_appcode = prm_appcode;
	}

	public String getPrm_errormsg() {
		return prm_errormsg;
	}

	public void setPrm_errormsg(String prm_errormsg) {
		this.prm_errormsg = prm_errormsg;
	}

	public String getPrm_baseinfo() {
		return prm_baseinfo;
	}

	public void setPrm_baseinfo(String prm_baseinfo) {
		this.prm_baseinfo = prm_baseinfo;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}

}

/*
 * Holds one resident insurance payment record: the payer, the collection status and total, then
 * separate groups for pension, medical and the rural pension scheme. Every value is a String, so
 * dates, month counts and amounts are neither parsed nor checked. The total is not computed from
 * the per-scheme amounts, so callers must keep them consistent themselves. Each field has one
 * getter and setter pair that stores and returns the value unchanged.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**居民保险缴费信息实体
 */
public class ResultInfoEntry implements Serializable{
	
	/**
	 * Explicit serialization id; changing it makes previously serialized records unreadable.
	 */
	private static final long serialVersionUID = -4225370055359378144L;
	private String auditfrom;
	private String feecollect;   // 社保费收缴状态
	/**
	 * Kept as a String, so any arithmetic needs parsing by the caller, and a null or non-numeric
	 * value is possible.
	 */
	private String totalfee;            // 缴费总额
	private String lsh;			// 缴费记录流水号
	private String perMid;      // 个人唯一编号id
	private String name;        // 姓名
	private String idno;		// 身份证号码
	private String time;		// 缴费目标月
	
	/**
	 * The pension and medical blocks both use a start time, end time, month count and amount due,
	 * so code that fills one block can mirror the other.
	 */
	private String  pensionstarttime;      // 养老开始时间
	private String	pensionendtime;        // 养老结束时间	
	private String	pensionmonths;         // 养老交费月
	private String	pensionpayable ;       // 养老应缴
	private String medicalstarttime ;      // 医疗开始时间
	private String medicalendtime   ;      // 医疗结束时间
	private String medicalmonths    ;      // 医疗交费月
	private String medicalpayable   ;      // 医疗应缴
	
	/**
	 * The rural pension block has only a year and an amount due, with no start and end range or
	 * month count like the pension and medical blocks.
	 */
	private String xnbyear;                // 新农保年度
	private String xnbpayable;             // 新农保应缴
		
	
	public String getAuditfrom() {
		return auditfrom;
	}
	public void setAuditfrom(String auditfrom) {
		this.auditfrom = auditfrom;
	}
	public String getFeecollect() {
		return feecollect;
	}
	public void setFeecollect(String feecollect) {
		this.feecollect = feecollect;
	}
	public String getTotalfee() {
		return totalfee;
	}
	public void setTotalfee(String totalfee) {
		this.totalfee = totalfee;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getPerMid() {
		return perMid;
	}
	public void setPerMid(String perMid) {
		this.perMid = perMid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIdno() {
		return idno;
	}
	public void setIdno(String idno) {
		this.idno = idno;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPensionstarttime() {
		return pensionstarttime;
	}
	public void setPensionstarttime(String pensionstarttime) {
		this.pensionstarttime = pensionstarttime;
	}
	public String getPensionendtime() {
		return pensionendtime;
	}
	public void setPensionendtime(String pensionendtime) {
		this.pensionendtime = pensionendtime;
	}
	public String getPensionmonths() {
		return pensionmonths;
	}
	public void setPensionmonths(String pensionmonths) {
		this.pensionmonths = pensionmonths;
	}
	public String getPensionpayable() {
		return pensionpayable;
	}
	public void setPensionpayable(String pensionpayable) {
		this.pensionpayable = pensionpayable;
	}
	public String getMedicalstarttime() {
		return medicalstarttime;
	}
	public void setMedicalstarttime(String medicalstarttime) {
		this.medicalstarttime = medicalstarttime;
	}
	public String getMedicalendtime() {
		return medicalendtime;
	}
	public void setMedicalendtime(String medicalendtime) {
		this.medicalendtime = medicalendtime;
	}
	public String getMedicalmonths() {
		return medicalmonths;
	}
	public void setMedicalmonths(String medicalmonths) {
		this.medicalmonths = medicalmonths;
	}
	public String getMedicalpayable() {
		return medicalpayable;
	}
	public void setMedicalpayable(String medicalpayable) {
		this.medicalpayable = medicalpayable;
	}
	public String getXnbyear() {
		return xnbyear;
	}
	public void setXnbyear(String xnbyear) {
		this.xnbyear = xnbyear;
	}
	public String getXnbpayable() {
		return xnbpayable;
	}
	public void setXnbpayable(String xnbpayable) {
		this.xnbpayable = xnbpayable;
	}
}

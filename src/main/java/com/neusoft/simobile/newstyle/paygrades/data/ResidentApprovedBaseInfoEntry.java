/*
 * Holds the basic details returned by the first review of a resident insurance case as eight
 * independent String fields. Each field has a plain getter and setter pair with no checks or
 * conversion. Unlike the other data classes here, it does not implement Serializable.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

/**居民保险初审基本信息返回值实体
 */
public class ResidentApprovedBaseInfoEntry{
	
	/**
	 * Every field starts as null and stays null until its setter is called. The setters store null
	 * or empty values exactly as given.
	 */
	private String perMid;   // 个人唯一编号
	private String name;   // 姓名
	private String idno;   // 身份证号
	private String lastyear;   // 选择档次年份
	private String overallplanningarea;   // 统筹区
	private String agenciescode;   // 所属经办机构code
	private String insurancecenter;   // 所属医保中心
	private String pertype;   // 参保类型 1城镇、2农村
	
	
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
	public String getLastyear() {
		return lastyear;
	}
	public void setLastyear(String lastyear) {
		this.lastyear = lastyear;
	}
	public String getOverallplanningarea() {
		return overallplanningarea;
	}
	public void setOverallplanningarea(String overallplanningarea) {
		this.overallplanningarea = overallplanningarea;
	}
	public String getAgenciescode() {
		return agenciescode;
	}
	public void setAgenciescode(String agenciescode) {
		this.agenciescode = agenciescode;
	}
	public String getInsurancecenter() {
		return insurancecenter;
	}
	public void setInsurancecenter(String insurancecenter) {
		this.insurancecenter = insurancecenter;
	}
	public String getPertype() {
		return pertype;
	}
	public void setPertype(String pertype) {
		this.pertype = pertype;
	}
}

/*
 * Serializable data holder for one reimbursement record, covering visit, hospital stay and cost
 * breakdown fields. Each field has a plain getter and setter with no validation or derived values.
 * Amounts are boxed Double and the stay length is a boxed Integer, so a missing value stays null
 * rather than becoming zero, and callers must check for null before unboxing.
 */
package com.neusoft.simobile.nm.activities.info.data;

import java.io.Serializable;

public class ReimburseEntity implements Serializable{

	

	/**
	 * The fixed serial number keeps serialized instances readable across rebuilds while it stays
	 * unchanged. Changing it makes earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -4535085346414563230L;

	/**
	 * 就诊时间
	 */
	private String visitdate;//就诊时间

	public String getVisitdate() {
		return visitdate;
	}

	public void setVisitdate(String visitdate) {
		this.visitdate = visitdate;
	}

	/**
	 * 就诊机构
	 */
	private String visitorg;

	public String getVisitorg() {
		return visitorg;
	}

	public void setVisitorg(String visitorg) {
		this.visitorg = visitorg;
	}

	/**
	 * 总费用
	 */
	private Double totalcost;

	/**
	 * totalcost and totalCost are separate fields that differ only in letter case, each with its
	 * own getter and setter; setting one never changes the other.
	 */
	public Double getTotalcost() {
		return totalcost;
	}

	public void setTotalcost(Double totalcost) {
		this.totalcost = totalcost;
	}

	/**
	 * 可报销额
	 */
	private Double basemedical;

	public Double getBasemedical() {
		return basemedical;
	}

	public void setBasemedical(Double basemedical) {
		this.basemedical = basemedical;
	}

	/**
	 * 大病救助
	 */
	private Double dbjz;

	public Double getDbjz() {
		return dbjz;
	}

	public void setDbjz(Double dbjz) {
		this.dbjz = dbjz;
	}

	/**
	 * 门诊救助
	 */
	private Double mzjz;
	
	public Double getMzjz() {
		return mzjz;
	}

	public void setMzjz(Double mzjz) {
		this.mzjz = mzjz;
	}

	/**
	 * 住院补贴
	 */
	private Double zfbt;

	public Double getZfbt() {
		return zfbt;
	}

	public void setZfbt(Double zfbt) {
		this.zfbt = zfbt;
	}

	/**
	 * 个人自负
	 */
	private Double grzf;
	
	public Double getGrzf() {
		return grzf;
	}

	public void setGrzf(Double grzf) {
		this.grzf = grzf;
	}

	/**
	 * 个人自费
	 */
	private String sfbl;//个人自费

	/**
	 * Unlike the other cost fields, sfbl is a String, so it is stored and returned exactly as
	 * given, with no numeric parsing.
	 */
	public String getSfbl() {
		return sfbl;
	}

	public void setSfbl(String sfbl) {
		this.sfbl = sfbl;
	}
	 
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}


	/**
	 * 参保人员编号
	 */
	private String PERSONCODE;

	/**
	 * The field name is upper case, so its accessors are getPERSONCODE and setPERSONCODE, and the
	 * setter assigns the field without using this.
	 */
	public String getPERSONCODE() {
		return PERSONCODE;
	}

	public void setPERSONCODE(String pERSONCODE) {
		PERSONCODE = pERSONCODE;
	}

	/**
	 * 参保人姓名
	 */
	private String cname;
	
	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	/**
	 * 单位名称
	 */
	private String unit;
 
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * 报销时间
	 */
	private String clearTime;
	
	public String getClearTime() {
		return clearTime;
	}

	public void setClearTime(String clearTime) {
		this.clearTime = clearTime;
	}

	/**
	 * 单位代码
	 */
	private String UNITGRADE;
	
	public String getUNITGRADE() {
		return UNITGRADE;
	}

	public void setUNITGRADE(String uNITGRADE) {
		UNITGRADE = uNITGRADE;
	}

	/**
	 * 疾病名称
	 */
	private String ILLNESS;
	
	
	public String getILLNESS() {
		return ILLNESS;
	}

	public void setILLNESS(String iLLNESS) {
		ILLNESS = iLLNESS;
	}
	/**
	 * 入院时间
	 */
	private String inputDate;
	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	/**
	 * 出院时间
	 */
	private String outputDate;
	public String getOutputDate() {
		return outputDate;
	}

	public void setOutputDate(String outputDate) {
		this.outputDate = outputDate;
	}

	/**
	 * 住院天数
	 */
	private Integer inHospitalDay;
	
	/**
	 * The stay length is stored on its own; nothing here computes it from inputDate and outputDate
	 * or checks it against them.
	 */
	public Integer getInHospitalDay() {
		return inHospitalDay;
	}

	public void setInHospitalDay(Integer inHospitalDay) {
		this.inHospitalDay = inHospitalDay;
	}

	/**
	 * 总费用
	 */
	
	private Double totalCost;
	public Double getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(Double totalCost) {
		this.totalCost = totalCost;
	}

	/**
	 * 可补偿金额(统筹报销额)
	 */
	private Double kbcCost;
	/**
	 * kbcCost, bkbcCost, sjbcCost and hzzfCost are independent values; no sum or consistency with
	 * totalCost is enforced here.
	 */
	public Double getKbcCost() {
		return kbcCost;
	}

	public void setKbcCost(Double kbcCost) {
		this.kbcCost = kbcCost;
	}

	/**
	 * 不可补偿金额
	 */
	private Double bkbcCost;
	
	public Double getBkbcCost() {
		return bkbcCost;
	}

	public void setBkbcCost(Double bkbcCost) {
		this.bkbcCost = bkbcCost;
	}

	/**
	 * 涉及补偿金额(大病救助)
	 */
	private Double sjbcCost;
	public Double getSjbcCost() {
		return sjbcCost;
	}

	public void setSjbcCost(Double sjbcCost) {
		this.sjbcCost = sjbcCost;
	}

	/**
	 * 核准支付
	 */
	private Double hzzfCost;

	public Double getHzzfCost() {
		return hzzfCost;
	}

	public void setHzzfCost(Double hzzfCost) {
		this.hzzfCost = hzzfCost;
	}
	
	
}

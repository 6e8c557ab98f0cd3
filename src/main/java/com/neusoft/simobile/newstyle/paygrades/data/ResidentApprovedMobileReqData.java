/*
 * Holds the request parameters sent from the Android client to start a resident insurance
 * approval: city, preview code, ID number, insured type and year. Each is a String stored without
 * validation.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * 居民保险审批跳转的手机端android请求参数数据实体
 *
 */
public class ResidentApprovedMobileReqData implements Serializable{

	/**
	 * Explicit serialization id, so field changes do not stop previously serialized requests from
	 * being read, as long as the id stays the same.
	 */
	private static final long serialVersionUID = 7790853706731208861L;
	private String cityCode;   //城市编码
	private String previewCode;    //预览码
	private String idno;   // 身份证号
	private String insu;     //参保类型  "insu":"2" 参保类型:1,城镇居民;2,农村居民
	private String nd;   // 需审批的年度
	
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getPreviewCode() {
		return previewCode;
	}
	public void setPreviewCode(String previewCode) {
		this.previewCode = previewCode;
	}
	public String getIdno() {
		return idno;
	}
	public void setIdno(String idno) {
		this.idno = idno;
	}
	public String getInsu() {
		return insu;
	}
	public void setInsu(String insu) {
		this.insu = insu;
	}
	public String getNd() {
		return nd;
	}
	public void setNd(String nd) {
		this.nd = nd;
	}

}

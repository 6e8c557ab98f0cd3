/*
 * One serializable object serves as both query and result: before a request the caller sets
 * pageNo, the period bounds, cityCode and withType, and the result fills data, end and
 * cityCodeList. Rows are generic string maps, so keys are not checked at compile time and a
 * missing key reads as null.
 */
package com.neusoft.simobile.nm.data;

import com.neusoft.simobile.nm.common.constants.Constants;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 医疗账户查询：请求条件与响应行共用一个模型，行为 Map（time/injectType/commits/bcmoney/money/balance）
 */
public class MedicalQueryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An int that defaults to 0; this class does not decide whether pages count from 0 or 1.
	 */
	private int pageNo;
	/**
	 * Both period bounds start from shared constants, so a new entity queries the default range
	 * unless they are set.
	 */
	private String st = Constants.ST;
	private String et = Constants.ET;
	private String cityCode;
	private boolean withType;
	private List<Map<String, String>> data;
	/**
	 * Nothing here resets it, so reusing the entity for a new query needs setEnd(false).
	 */
	private boolean end;
	private List<Map<String, String>> cityCodeList;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public String getEt() {
		return et;
	}

	public void setEt(String et) {
		this.et = et;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public boolean isWithType() {
		return withType;
	}

	public void setWithType(boolean withType) {
		this.withType = withType;
	}

	public List<Map<String, String>> getData() {
		return data;
	}

	public void setData(List<Map<String, String>> data) {
		this.data = data;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}

	public List<Map<String, String>> getCityCodeList() {
		return cityCodeList;
	}

	public void setCityCodeList(List<Map<String, String>> cityCodeList) {
		this.cityCodeList = cityCodeList;
	}
}

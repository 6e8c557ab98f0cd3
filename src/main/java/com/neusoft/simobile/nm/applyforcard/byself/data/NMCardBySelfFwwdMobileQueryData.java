/*
 * Serializable query with seven filter Strings and two paging Strings, each with a plain getter
 * and setter. The paging values are Strings, not ints, so a caller asks for page 2 as "2", and
 * nothing here parses or range-checks them. Six filter names, aab201, baz802, bcd003, bcd002,
 * yhwdmc and aae006, also appear in NMPC25Entry, the record type the matching response returns.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardBySelfFwwdMobileQueryData implements Serializable {

	private static final long serialVersionUID = 6832925215670343812L;
	private String aab201;
	private String aab034;
	private String baz802;
	private String bcd003;
	private String bcd002;
	private String yhwdmc;
	private String aae006;
	// 当前页码
	private String cur_page;
	// 每页条数
	private String page_num;

	public String getAab201() {
		return aab201;
	}

	public void setAab201(String aab201) {
		this.aab201 = aab201;
	}

	public String getAab034() {
		return aab034;
	}

	public void setAab034(String aab034) {
		this.aab034 = aab034;
	}

	public String getBaz802() {
		return baz802;
	}

	public void setBaz802(String baz802) {
		this.baz802 = baz802;
	}

	public String getBcd003() {
		return bcd003;
	}

	public void setBcd003(String bcd003) {
		this.bcd003 = bcd003;
	}

	public String getBcd002() {
		return bcd002;
	}

	public void setBcd002(String bcd002) {
		this.bcd002 = bcd002;
	}

	public String getYhwdmc() {
		return yhwdmc;
	}

	public void setYhwdmc(String yhwdmc) {
		this.yhwdmc = yhwdmc;
	}

	public String getAae006() {
		return aae006;
	}

	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}

	public String getCur_page() {
		return cur_page;
	}

	public void setCur_page(String cur_page) {
		this.cur_page = cur_page;
	}

	public String getPage_num() {
		return page_num;
	}

	public void setPage_num(String page_num) {
		this.page_num = page_num;
	}

}

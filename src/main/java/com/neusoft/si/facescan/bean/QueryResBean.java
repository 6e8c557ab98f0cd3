/*
 * Serializable holder of an ID type and number, so it can be put in an Intent or Bundle; both
 * fields start null.
 */
package com.neusoft.si.facescan.bean;

import java.io.Serializable;

/**
 * 认证记录查询条件：证件类型和证件号码
 */
public class QueryResBean implements Serializable {

	private String idtype;
	private String idno;

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}
}

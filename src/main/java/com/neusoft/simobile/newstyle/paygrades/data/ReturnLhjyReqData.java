/*
 * Carries lsh and an ID number for the Android jump request. With no serialVersionUID declared,
 * the runtime derives one from the class structure.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * 居民保险跳转的android请求参数数据实体
 *
 */
public class ReturnLhjyReqData implements Serializable{

	private String lsh;
	private String idno;
	
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getIdno() {
		return idno;
	}
	public void setIdno(String idno) {
		this.idno = idno;
	}

}

/*
 * Serializable record of one low-income entry. gcount is a primitive int, so when it is absent
 * from a reply it reads as 0 rather than null. The string fields, money and gid included, stay
 * null when missing.
 */
package com.neusoft.simobile.nm.activities.care.data;

import java.io.Serializable;

/**
 * 低保信息记录
 */
public class PersionLowInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String idno;
	private String money;
	private int gcount;
	private String gid;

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

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getGcount() {
		return gcount;
	}

	public void setGcount(int gcount) {
		this.gcount = gcount;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}
}

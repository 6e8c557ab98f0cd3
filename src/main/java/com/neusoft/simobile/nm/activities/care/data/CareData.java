/*
 * Serializable record of six strings, filled by setters or a deserializer. money is kept as text,
 * so no parsing or rounding happens here. type, attrib and lvl are carried unchanged, with no
 * check of their values.
 */
package com.neusoft.simobile.nm.activities.care.data;

import java.io.Serializable;

/**
 * 优抚信息记录
 */
public class CareData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String idno;
	private String type;
	private String attrib;
	private String lvl;
	private String money;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAttrib() {
		return attrib;
	}

	public void setAttrib(String attrib) {
		this.attrib = attrib;
	}

	public String getLvl() {
		return lvl;
	}

	public void setLvl(String lvl) {
		this.lvl = lvl;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}

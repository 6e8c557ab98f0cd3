/*
 * Serializable record of the logged-in user, read through getters. Only up, rem, tel and stat have
 * setters here, so the other fields can only be filled from outside this class, for example by
 * decoding.
 */
package ivy.android.core.context.data;

import java.io.Serializable;

/**
 * 登录用户。un 为登录名（绑定的手机号，未绑定时为空），up 为 Base64 的密码，rem 为"自动登录"。
 */
public class AppUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String un;
	private String up;
	/**
	 * rem and act default to false until set.
	 */
	private boolean rem;
	private String name;
	private String idno;
	private String tel;
	private String stat;
	private String cid;
	private boolean act;
	private String sino;

	public String getUn() {
		return un;
	}

	public String getUp() {
		return up;
	}

	public void setUp(String up) {
		this.up = up;
	}

	public boolean isRem() {
		return rem;
	}

	public void setRem(boolean rem) {
		this.rem = rem;
	}

	public String getName() {
		return name;
	}

	public String getIdno() {
		return idno;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/** 卡状态 */
	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public String getCid() {
		return cid;
	}

	/** 是否已激活 */
	public boolean isAct() {
		return act;
	}

	/** 社会保障号 */
	public String getSino() {
		return sino;
	}
}

/*
 * Feedback bean with content, phone and ID number. It is not Serializable, and it makes no length
 * or format check, so it keeps whatever text it is given.
 */
package com.neusoft.simobile.nm.activities.feedback;

/**
 * 意见反馈内容
 */
public class SuggestData {

	private String content;
	private String tel;
	private String idno;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}
}

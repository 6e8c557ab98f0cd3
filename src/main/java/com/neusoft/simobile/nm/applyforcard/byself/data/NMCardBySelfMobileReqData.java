/*
 * Serializable request with three Strings, idno, agentidno and photoflag, each with a plain getter
 * and setter and no validation. Unlike NMCardBySelfApplyMobileReqData it carries no photo field
 * itself, only photoflag.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardBySelfMobileReqData implements Serializable {

	private static final long serialVersionUID = 1564307387301567803L;
	private String idno;
	private String agentidno;
	private String photoflag;

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getAgentidno() {
		return agentidno;
	}

	public void setAgentidno(String agentidno) {
		this.agentidno = agentidno;
	}

	public String getPhotoflag() {
		return photoflag;
	}

	public void setPhotoflag(String photoflag) {
		this.photoflag = photoflag;
	}

}

/*
 * Carries the status code and error message returned for the Android jump request.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

/**
 * 居民保险跳转的android返回参数数据实体
 *
 */
public class ReturnLhjyRsqData implements Serializable{

	/**
	 * No serialVersionUID is declared, so changing fields changes the derived id and breaks
	 * reading older serialized copies.
	 */
	private String prm_appcode;   // 状态
	private String prm_errormsg;
	
	public String getPrm_appcode() {
		return prm_appcode;
	}
	public void setPrm_appcode(String prm_appcode) {
		this.prm_appcode = prm_appcode;
	}
	public String getPrm_errormsg() {
		return prm_errormsg;
	}
	public void setPrm_errormsg(String prm_errormsg) {
		this.prm_errormsg = prm_errormsg;
	}
}

/*
 * Serializable response that wraps only an NMCardInfoHead and has no body, unlike
 * NMCardBySelfCJJGMobileRspData and NMCardBySelfFwwdMobileQueryRspData.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardApplayMobileRspData implements Serializable {

	private static final long serialVersionUID = -2843178387386112440L;

	private NMCardInfoHead head;

	public NMCardInfoHead getHead() {
		return head;
	}

	public void setHead(NMCardInfoHead head) {
		this.head = head;
	}

}

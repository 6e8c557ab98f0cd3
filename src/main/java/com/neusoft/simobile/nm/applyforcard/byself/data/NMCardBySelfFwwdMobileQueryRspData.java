/*
 * Serializable response that pairs an NMCardInfoHead with an NMCardFwwdBody, which carries paging
 * entries and NMPC25Entry results. Both stay null until they are set.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardBySelfFwwdMobileQueryRspData implements Serializable {

	private static final long serialVersionUID = -7439501931433820318L;

	private NMCardInfoHead head;

	private NMCardFwwdBody body;

	public NMCardInfoHead getHead() {
		return head;
	}

	public void setHead(NMCardInfoHead head) {
		this.head = head;
	}

	public NMCardFwwdBody getBody() {
		return body;
	}

	public void setBody(NMCardFwwdBody body) {
		this.body = body;
	}

}

/*
 * Serializable response that pairs an NMCardInfoHead with an NMCardCjjgBody, whose aa10 list holds
 * NMAA10Entry items. Each part stays null until its setter is called.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

import java.io.Serializable;

public class NMCardBySelfCJJGMobileRspData implements Serializable {

	private static final long serialVersionUID = 7750476115788979124L;

	private NMCardInfoHead head;

	private NMCardCjjgBody body;

	public NMCardInfoHead getHead() {
		return head;
	}

	public void setHead(NMCardInfoHead head) {
		this.head = head;
	}

	public NMCardCjjgBody getBody() {
		return body;
	}

	public void setBody(NMCardCjjgBody body) {
		this.body = body;
	}

}

/*
 * Pairs an NMCardInfoHead with an NMCardInfoBody through plain accessors. Both stay null until
 * set, and the class does not implement Serializable.
 */
package com.neusoft.simobile.nm.applyforcard.byself.data;

public class NMCardInfoData {
	
	private NMCardInfoHead head;
	
	private NMCardInfoBody body;

	public NMCardInfoHead getHead() {
		return head;
	}

	public void setHead(NMCardInfoHead head) {
		this.head = head;
	}

	public NMCardInfoBody getBody() {
		return body;
	}

	public void setBody(NMCardInfoBody body) {
		this.body = body;
	}

}

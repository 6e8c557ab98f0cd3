/*
 * Serializable message header. sendtime is a java.util.Date rather than a string, so whatever
 * fills it must produce a Date. The getter returns the same mutable Date object that the setter
 * stored.
 */
package com.neusoft.simobile.nm.activities.msg.data;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息
 */
public class MsgData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msgid;
	private String title;
	private String subtitle;
	private String fromname;
	private Date sendtime;

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getFromname() {
		return fromname;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public Date getSendtime() {
		return sendtime;
	}

	public void setSendtime(Date sendtime) {
		this.sendtime = sendtime;
	}
}

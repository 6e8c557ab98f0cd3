/*
 * One page of assistance records. list holds the entries. end is a primitive that reads false
 * unless set, so a pager relying on it keeps asking until a reply sets it true.
 */
package com.neusoft.simobile.nm.activities.care.bf.data;

import java.io.Serializable;
import java.util.List;

/**
 * 帮扶信息列表响应：列表与是否末页
 */
public class PersonAssistInfoResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PersonAssistInfoEntity> list;
	private boolean end;

	public List<PersonAssistInfoEntity> getList() {
		return list;
	}

	public void setList(List<PersonAssistInfoEntity> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

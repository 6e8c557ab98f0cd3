/*
 * Serializable page of ReimburseEntity records. end is a primitive that reads false unless set,
 * and list stays null when no list was filled.
 */
package com.neusoft.simobile.nm.activities.info.data;

import java.io.Serializable;
import java.util.List;

/**
 * 城居医保报销列表响应
 */
public class ReimburseResponseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ReimburseEntity> list;
	private boolean end;

	public List<ReimburseEntity> getList() {
		return list;
	}

	public void setList(List<ReimburseEntity> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

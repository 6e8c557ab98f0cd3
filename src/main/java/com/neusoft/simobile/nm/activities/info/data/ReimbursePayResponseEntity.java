/*
 * Serializable page of NewPayEntity records. end is a primitive that reads false unless set, and
 * list stays null when no list was filled.
 */
package com.neusoft.simobile.nm.activities.info.data;

import java.io.Serializable;
import java.util.List;

/**
 * 城居医保缴费列表响应
 */
public class ReimbursePayResponseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<NewPayEntity> list;
	private boolean end;

	public List<NewPayEntity> getList() {
		return list;
	}

	public void setList(List<NewPayEntity> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

/*
 * One page of payment rows plus end, true on the last page; the list is null until it is filled.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;
import java.util.List;

/**
 * 月缴费明细响应
 */
public class PersonalBillResponseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PersonalBillResponseDataList> list;
	private boolean end;

	public List<PersonalBillResponseDataList> getList() {
		return list;
	}

	public void setList(List<PersonalBillResponseDataList> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

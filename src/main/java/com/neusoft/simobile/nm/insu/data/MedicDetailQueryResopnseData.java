/*
 * Wraps one page of expense rows with an end flag that marks the final page; an unfilled list is
 * null, not empty.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;
import java.util.List;

/**
 * 医疗消费明细响应
 */
public class MedicDetailQueryResopnseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MedicDetailQueryResopnseDataList> list;
	private boolean end;

	public List<MedicDetailQueryResopnseDataList> getList() {
		return list;
	}

	public void setList(List<MedicDetailQueryResopnseDataList> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

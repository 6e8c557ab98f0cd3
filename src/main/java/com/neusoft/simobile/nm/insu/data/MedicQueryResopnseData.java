/*
 * One page of account rows together with an end flag for the final page; the list is null until it
 * is set.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;
import java.util.List;

/**
 * 医疗账户查询响应
 */
public class MedicQueryResopnseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MedicQueryResopnseDataList> list;
	private boolean end;

	public List<MedicQueryResopnseDataList> getList() {
		return list;
	}

	public void setList(List<MedicQueryResopnseDataList> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

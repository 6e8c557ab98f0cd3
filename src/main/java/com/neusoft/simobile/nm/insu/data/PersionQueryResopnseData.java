/*
 * Holds a page of PersionIssueQueryResponseDataList rows with an end flag marking the final page;
 * this class name differs from the row type name.
 */
package com.neusoft.simobile.nm.insu.data;

import java.io.Serializable;
import java.util.List;

/**
 * 养老发放查询响应
 */
public class PersionQueryResopnseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PersionIssueQueryResponseDataList> list;
	private boolean end;

	public List<PersionIssueQueryResponseDataList> getList() {
		return list;
	}

	public void setList(List<PersionIssueQueryResponseDataList> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

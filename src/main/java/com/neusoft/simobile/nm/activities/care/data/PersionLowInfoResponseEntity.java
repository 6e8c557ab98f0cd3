/*
 * Serializable page of PersionLowInfoEntity records. end is a primitive that reads false when not
 * set, and list stays null if no list was filled.
 */
package com.neusoft.simobile.nm.activities.care.data;

import java.io.Serializable;
import java.util.List;

/**
 * 低保信息分页响应
 */
public class PersionLowInfoResponseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PersionLowInfoEntity> list;
	private boolean end;

	public List<PersionLowInfoEntity> getList() {
		return list;
	}

	public void setList(List<PersionLowInfoEntity> list) {
		this.list = list;
	}

	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}
}

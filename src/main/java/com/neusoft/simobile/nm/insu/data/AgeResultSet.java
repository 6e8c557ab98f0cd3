/*
 * Adds a list of AgeResultData rows to the inherited InsuResultData fields; data stays null until
 * setData is called.
 */
package com.neusoft.simobile.nm.insu.data;

import com.neusoft.simobile.nm.data.InsuResultData;

import java.util.List;

public class AgeResultSet extends InsuResultData{
	private List<AgeResultData> data;

	public List<AgeResultData> getData() {
		return data;
	}

	public void setData(List<AgeResultData> data) {
		this.data = data;
	}

	
}

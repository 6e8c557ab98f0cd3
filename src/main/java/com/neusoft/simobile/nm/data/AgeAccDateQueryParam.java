/*
 * Extends InsuResultData with a list of AgeAccountData records, read and replaced through getData
 * and setData.
 */
package com.neusoft.simobile.nm.data;

import java.util.List;

public class AgeAccDateQueryParam extends InsuResultData {
	List<AgeAccountData> data;

	public List<AgeAccountData> getData() {
		return data;
	}

	public void setData(List<AgeAccountData> data) {
		this.data = data;
	}

}

/*
 * Response wrapper holding the county list that DIYQuery shows in MyCountyDialog.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import java.util.List;

public class NMAreaResultData {
	private List<NMAreaData> data;

	public List<NMAreaData> getData() {
		return data;
	}

	public void setData(List<NMAreaData> data) {
		this.data = data;
	}
	
	
}

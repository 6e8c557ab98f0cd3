/*
 * Response wrapper holding the city list that DIYQuery shows in MyCityDialog.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import java.util.List;

public class NMCityResultData {

	private List<NMCityData> data;

	public List<NMCityData> getData() {
		return data;
	}

	public void setData(List<NMCityData> data) {
		this.data = data;
	}
	
}

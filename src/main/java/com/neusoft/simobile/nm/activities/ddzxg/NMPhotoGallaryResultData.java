/*
 * Response wrapper for a gallery search; it is Serializable so DDZXG and DIYQuery can hand it to
 * QueryResult as an Intent extra.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import java.io.Serializable;
import java.util.List;

public class NMPhotoGallaryResultData implements Serializable {

	private static final long serialVersionUID = 8544270119921342556L;

	private List<NMPhotoGallaryData> data;

	public List<NMPhotoGallaryData> getData() {
		return data;
	}

	public void setData(List<NMPhotoGallaryData> data) {
		this.data = data;
	}
	
	
}

/*
 * Maps area flag "0" to the in-district label and "1" to the out-of-district label in a HashMap
 * built by the constructor and exposed through a getter and setter.
 */
package com.neusoft.simobile.nm.lbs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 区县标识</p>
 */
public class AreaFlagCodeMap {
	Map<String,String> areaFlagData;
	
	public AreaFlagCodeMap(){
		areaFlagData = new HashMap<String,String>();
		areaFlagData.put("0", "区内");
		areaFlagData.put("1", "区外");
	}

	public Map<String, String> getAreaFlagData() {
		return areaFlagData;
	}

	public void setAreaFlagData(Map<String, String> areaFlagData) {
		this.areaFlagData = areaFlagData;
	}

	
}

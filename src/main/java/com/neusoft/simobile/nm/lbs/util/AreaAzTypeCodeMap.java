/*
 * Holds a HashMap from placement type codes "0" to "3" to their Chinese labels, filled in the
 * constructor; the getter returns the live map and the setter replaces it.
 */
package com.neusoft.simobile.nm.lbs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 安置类型</p>
 */
public class AreaAzTypeCodeMap {
	Map<String,String> areaAzTypeData;
	
	public AreaAzTypeCodeMap(){
		areaAzTypeData = new HashMap<String,String>();
		areaAzTypeData.put("0", "异地安置退休人员");
		areaAzTypeData.put("1", "异地长期居住人员");
		areaAzTypeData.put("2", "常驻异地工作人员");
		areaAzTypeData.put("3", "异地转诊人员");
	}

	public Map<String, String> getAreaAzTypeData() {
		return areaAzTypeData;
	}

	public void setAreaAzTypeData(Map<String, String> areaAzTypeData) {
		this.areaAzTypeData = areaAzTypeData;
	}

	
}

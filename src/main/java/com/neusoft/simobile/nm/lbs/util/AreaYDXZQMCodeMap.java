/*
 * Maps six-digit regional codes to place names in a HashMap filled once by the constructor. The
 * getter returns the same map object, so changes made by callers show up in later lookups, and the
 * setter swaps in another map. A code that is not a key gives null from get.
 */
package com.neusoft.simobile.nm.lbs.util;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 异地行政区名称</p>
 */
public class AreaYDXZQMCodeMap {
	
	Map<String,String> areaYdXzqmData;
	
	public AreaYDXZQMCodeMap(){
		areaYdXzqmData = new HashMap<String,String>();
		areaYdXzqmData.put("150300", "乌海");
		areaYdXzqmData.put("150200", "包头");
		areaYdXzqmData.put("150400", "赤峰");
		areaYdXzqmData.put("150500", "通辽");
		areaYdXzqmData.put("150600", "鄂尔多斯");
		areaYdXzqmData.put("150700", "呼伦贝尔");
		areaYdXzqmData.put("150781", "满洲里");
		areaYdXzqmData.put("150800", "巴盟");
		areaYdXzqmData.put("150900", "乌兰察布");
		areaYdXzqmData.put("152200", "兴安盟");
		areaYdXzqmData.put("152500", "锡林郭勒盟");
		areaYdXzqmData.put("152501", "二连市");
		areaYdXzqmData.put("152900", "阿拉善盟");
		areaYdXzqmData.put("159900", "自治区本级");
	}

	public Map<String, String> getAreaYdXzqmData() {
		return areaYdXzqmData;
	}

	public void setAreaYdXzqmData(Map<String, String> areaYdXzqmData) {
		this.areaYdXzqmData = areaYdXzqmData;
	}
	
    
}

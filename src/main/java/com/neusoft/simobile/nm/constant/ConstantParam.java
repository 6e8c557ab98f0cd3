/*
 * Compile-time flags for debug output and the location service, plus a version-information key
 * string.
 */
package com.neusoft.simobile.nm.constant;

public class ConstantParam {

	/**
	 * 是否开启调试信息
	 */
	public final static boolean DEBUGABLE = false;

	/**
	 * 定位服务开关
	 */
	public final static boolean enable_lbs = true;

	/**
	 * 版本信息
	 */
	public final static String UPDATE_VERSION = "update_version";

}

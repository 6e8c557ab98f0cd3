package com.neusoft.simobile.nm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.neusoft.simobile.nm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nm12333";
  public static final int VERSION_CODE = 155;
  public static final String VERSION_NAME = "2.2.57";
	//发布版为false；如需调试为true
	public static final boolean SI_DEBUG = false;

	public static final String API_ENV = "prod";// dev:接口测试环境;staging:正式上线前环境;prod:生产环境
	// 通信协议接口地址 
	public static final String API_URL = "api.service.example";

	public static final String API_URL_FACESCAN = "api.service.example";

	public static final String API_URL_ADDIX = "";
	public static final String COMM_API_URL = "h5.service.example";

	public static final String API_UPDATE_URL = "h5.service.example";

	// 第三方平台接口(人社局银行等相关)地址
	public static final String API_URL_RIP = "api.service.example";
}

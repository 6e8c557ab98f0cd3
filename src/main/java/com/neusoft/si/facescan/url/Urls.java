/*
 * Holds the relative request paths used by the passport and history services as string constants;
 * query contains a literal {region} placeholder, so it is a template rather than a finished path.
 */
package com.neusoft.si.facescan.url;

public class Urls {
	/**
	 * 人脸认证接口
	 */
	public static final String fAuth = "/passport3/pub/fauth";

	/**
	 * 密码认证接口
	 */
	public static final String pAuth = "/passport3/pub/auth";

	/**
	 * 用户注册接口
	 */
	public static final String reg = "/passport3/pub/reg/face";

	/**
	 * 人脸存在验证接口
	 */
	public static final String exist = "/passport3/pub/exist";

    /**
     * 历史记录查询
     */
    public static final String query = "/auth4old/pensqfy/history/{region}";
}

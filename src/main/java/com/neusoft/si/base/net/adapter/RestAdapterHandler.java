package com.neusoft.si.base.net.adapter;

import android.content.Context;

import java.net.CookieStore;

/**
 * Hooks each BaseRestAdapter subclass provides.
 */
@Deprecated
public interface RestAdapterHandler {

    /**
     * 初始化配置信息
     */
    void initConfig();

    /**
     * 没有网络时调用
     */
    void noNetwork(Context context);

    /**
     * 设置COOKIE
     */
    BaseRestAdapter<?> setCookie(CookieStore cookieStore);
}

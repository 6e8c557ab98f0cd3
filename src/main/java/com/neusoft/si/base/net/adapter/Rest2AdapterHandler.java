package com.neusoft.si.base.net.adapter;

import android.content.Context;

import java.net.HttpCookie;

/**
 * Hooks each BaseRest2Adapter subclass provides.
 */
public interface Rest2AdapterHandler {

    /**
     * 初始化配置信息 (runs in the constructor, after the OkHttp builder exists)
     */
    void initConfig();

    /**
     * 没有网络时调用
     */
    void noNetwork(Context context);

    /**
     * 设置COOKIE
     */
    BaseRest2Adapter<?> setCookie(HttpCookie cookie);
}

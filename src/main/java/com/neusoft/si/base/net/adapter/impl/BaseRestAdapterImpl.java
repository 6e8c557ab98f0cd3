package com.neusoft.si.base.net.adapter.impl;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.si.base.net.adapter.BaseRestAdapter;
import com.neusoft.si.base.net.interceptor.impl.BaseRetryInterceptorImpl;

import java.net.CookieStore;
import java.net.HttpCookie;

/**
 * 获取远端访问实例的实现类
 *
 * @param <T> 远端服务接口类型
 */
@Deprecated
public class BaseRestAdapterImpl<T> extends BaseRestAdapter<T> {

    private Context context;
    /**
     * @param context  上下文
     * @param url      请求的URL
     * @param cls      服务接口类
     */
    public BaseRestAdapterImpl(Context context, String url, Class<T> cls) {
        super(context, url, cls);
        this.context = context;
    }

    /**
     * 初始化配置信息
     */
    @Override
    public void initConfig() {

    }

    /**
     * 没有网络时调用
     *
     * @param context 上下文
     */
    @Override
    public void noNetwork(Context context) {
        // Called from create() when the network is down, so it needs a thread that can show a
        // Toast.
        Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置COOKIE
     *
     * @param host 请求KEY对应的HOST
     * @param key 请求COOKIE中的KEY值
     * @param value 请求COOKIE中的KEY对应的VALUE值
     * @return 之后可以重复设置配置信息
     */
    public BaseRestAdapter<T> setCookie(String host, String key, String value) {
        // Each call adds one more interceptor rather than replacing the earlier one.
        return setCookie(new BaseRetryInterceptorImpl(host, key, value));
    }

    /**
     * 设置COOKIE
     *
     * @param cookie HTTP请求的COOKIE对象
     * @return 之后可以重复设置配置信息
     */
    public BaseRestAdapter<T> setCookie(HttpCookie cookie) {
        return setCookie(new BaseRetryInterceptorImpl(cookie));
    }

    @Deprecated
    @Override
    public BaseRestAdapter<T> setCookie(CookieStore cookieStore) {
        return setCookie(new BaseRetryInterceptorImpl(cookieStore));
    }
}

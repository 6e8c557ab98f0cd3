package com.neusoft.si.base.net.adapter.impl;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;
import com.neusoft.si.base.net.interceptor.impl.BaseRetry2InterceptorImpl;

import java.net.HttpCookie;

/**
 * 获取远端访问实例的实现类
 *
 * @param <T> 远端服务接口类型
 */
public class BaseRest2AdapterImpl<T> extends BaseRest2Adapter<T> {

    private Context context;
    /**
     * @param context  上下文
     * @param url      请求的URL
     * @param cls      服务接口类
     */
    public BaseRest2AdapterImpl(Context context, String url, Class<T> cls) {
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
        // Runs from create(), so it must be called on a thread that can show a Toast.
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
    public BaseRest2Adapter<T> setCookie(String host, String key, String value) {
        // Each call adds another interceptor; calling it twice sends both cookies.
        return setCookie(new BaseRetry2InterceptorImpl(host, key, value));
    }

    /**
     * 设置COOKIE
     *
     * @param cookie HTTP请求的COOKIE对象
     * @return 之后可以重复设置配置信息
     */
    @Override
    public BaseRest2Adapter<T> setCookie(HttpCookie cookie) {
        return setCookie(new BaseRetry2InterceptorImpl(cookie));
    }
}

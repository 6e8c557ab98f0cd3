/*
 * Specializes the base adapter with no extra setup, a short toast when there is no network, and a
 * cookie path that goes through ISRetryInterceptor.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.adapter;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.interceptor.ISRetryInterceptor;

import java.net.HttpCookie;

/**
 * 远端访问实例 of the face-scan/passport library: cookies go through ISRetryInterceptor, which
 * logs each call and sends the device sn header.
 *
 * @param <T> 远端服务接口类型
 */
public class ISRestAdapter<T> extends BaseRest2Adapter<T> {

    /**
     * Kept because setCookie builds the interceptor with it.
     */
    private final Context context;

    public ISRestAdapter(Context context, String url, Class<T> interfaceClass) {
        super(context, url, interfaceClass);
        this.context = context;
    }

    @Override
    public void initConfig() {
    }

    @Override
    public void noNetwork(Context context) {
        Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public BaseRest2Adapter<T> setCookie(HttpCookie cookie) {
        // Wraps the cookie in a new ISRetryInterceptor and returns whatever the inherited
        // setCookie that takes an interceptor returns.
        return setCookie(new ISRetryInterceptor(context, cookie));
    }
}

/*
 * No-op concrete interceptor: it supplies no extra headers, so the base class forwards each
 * request unchanged, and every hook does nothing.
 */
package com.neusoft.si.base.net.interceptor.impl;

import android.content.Context;

import com.neusoft.si.base.net.interceptor.BaseCommInterceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BaseCommInterceptorImpl extends BaseCommInterceptor {
    /**
     * Hides the inherited protected field of the same name. The base intercept writes only the
     * inherited field, so this one stays null.
     */
    private Map<String, String> headerValueMap;
    private Context context;

    public BaseCommInterceptorImpl(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        return null;
    }

    @Override
    public void beforeRequstSend(Request request) {
    }

    @Override
    public void afterResponseReceived(Response response) {
    }

    @Override
    public void onIOException(IOException e, Request request) {
    }
}

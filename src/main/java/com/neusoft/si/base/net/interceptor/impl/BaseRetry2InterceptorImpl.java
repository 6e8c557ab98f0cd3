/*
 * Minimal subclass whose constructors forward directly to the base class and whose hooks do
 * nothing. Because injectHeaderValueMap returns null, requests carry only the Cookie header when a
 * cookie is set, and decryptBody leaves the response untouched.
 */
package com.neusoft.si.base.net.interceptor.impl;

import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRetry2InterceptorImpl  extends BaseRetry2Interceptor {

    public BaseRetry2InterceptorImpl(String url, String name, String token) {
        super(url, name, token);
    }

    public BaseRetry2InterceptorImpl(boolean enCrypt, String url, String name, String token) {
        super(enCrypt, url, name, token);
    }

    public BaseRetry2InterceptorImpl(HttpCookie httpCookie) {
        super(httpCookie);
    }

    public BaseRetry2InterceptorImpl(boolean enCrypt, HttpCookie httpCookie) {
        super(enCrypt, httpCookie);
    }

    @Override
    public Map<String, String> injectHeaderValueMap() {
        return null;
    }
    @Override
    public void beforeRequstSend(Request request) {

    }

    @Override
    public void afterRsponseReceived(Response response) {

    }

    @Override
    public void onIOException(IOException e, Request request) {

    }

    @Override
    public void decryptBody(Response response) {

    }

    /**
     * Returns null; the base intercept returns this value in place of the response when the first
     * 403 arrives.
     */
    @Override
    public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
        return null;
    }
}

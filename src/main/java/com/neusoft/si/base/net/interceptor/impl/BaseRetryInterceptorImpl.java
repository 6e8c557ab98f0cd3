/*
 * Deprecated minimal subclass for the older client in which each constructor forwards to the
 * matching base constructor, including the deprecated CookieStore ones. Only the two abstract
 * hooks are implemented: decryptBody leaves the response untouched and refreshToken yields null.
 */
package com.neusoft.si.base.net.interceptor.impl;

import com.neusoft.si.base.net.interceptor.BaseRetryInterceptor;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

@Deprecated
public class BaseRetryInterceptorImpl extends BaseRetryInterceptor {

    public BaseRetryInterceptorImpl(String url, String name, String token) {
        super(url, name, token);
    }

    public BaseRetryInterceptorImpl(boolean enCrypt, String url, String name, String token) {
        super(enCrypt, url, name, token);
    }
    public BaseRetryInterceptorImpl(HttpCookie httpCookie) {
        super(httpCookie);
    }
    public BaseRetryInterceptorImpl(boolean enCrypt, HttpCookie httpCookie) {
        super(enCrypt, httpCookie);
    }
    /**
     * Passes the caller's list through; the base class keeps that reference and reads it on every
     * request.
     */
    public BaseRetryInterceptorImpl(List<HttpCookie> httpCookies) {
        super(httpCookies);
    }
    public BaseRetryInterceptorImpl(boolean enCrypt, List<HttpCookie> httpCookies) {
        super(enCrypt, httpCookies);
    }
    /**
     * Cookies are looked up from this store for each request's URI rather than fixed here.
     */
    @Deprecated
    public BaseRetryInterceptorImpl(CookieStore cookieStore) {
        super(cookieStore);
    }
    @Deprecated
    public BaseRetryInterceptorImpl(boolean enCrypt, CookieStore cookieStore) {
        super(enCrypt, cookieStore);
    }
    @Override
    public void decryptBody(Response response) {
    }

    /**
     * The base intercept returns this null in place of the response when the first 403 arrives.
     */
    @Override
    public Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException {
        return null;
    }
}

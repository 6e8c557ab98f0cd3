/*
 * OkHttp2 counterpart of Retry2Handler's response hooks, typed against com.squareup.okhttp
 * classes, so it cannot be plugged into an OkHttp3 chain.
 */
package com.neusoft.si.base.net.interceptor;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Hooks of BaseRetryInterceptor (OkHttp2).
 */
@Deprecated
public interface RetryHandler {

    void decryptBody(Response response);

    /**
     * Called for the first 403; returns the response to hand on.
     */
    Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException;
}

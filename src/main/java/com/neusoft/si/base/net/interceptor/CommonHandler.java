/*
 * Contract an OkHttp3 interceptor calls into: a header map to add to each request (null allowed),
 * plus notifications for the outgoing request, the received response, and an IOException together
 * with the request that failed.
 */
package com.neusoft.si.base.net.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Hooks of BaseCommInterceptor (OkHttp3).
 */
public interface CommonHandler {

    /**
     * @return headers added to every request, or null
     */
    Map<String, String> injectHeaderValueMap();

    void beforeRequstSend(Request request);

    void afterResponseReceived(Response response);

    void onIOException(IOException e, Request request);
}

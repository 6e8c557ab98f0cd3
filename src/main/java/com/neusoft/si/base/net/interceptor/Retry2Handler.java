/*
 * Extends the CommonHandler hooks with two response hooks. decryptBody is handed the response, and
 * refreshToken is handed the chain, so it can replay the request. refreshToken returns whichever
 * response the interceptor passes on, and IOException from a replay propagates to the caller.
 */
package com.neusoft.si.base.net.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hooks of BaseRetry2Interceptor (OkHttp3).
 */
public interface Retry2Handler {

    /**
     * @return headers added to every request, or null
     */
    Map<String, String> injectHeaderValueMap();

    void beforeRequstSend(Request request);

    void afterRsponseReceived(Response response);

    void onIOException(IOException e, Request request);

    void decryptBody(Response response);

    /**
     * Called for the first 403; returns the response to hand on (for example the replayed
     * request's).
     */
    Response refreshToken(Request request, Response response, Interceptor.Chain chain) throws IOException;
}

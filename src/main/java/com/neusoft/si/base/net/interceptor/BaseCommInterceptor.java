/*
 * Adds caller-supplied headers to each outgoing OkHttp request and wraps the network call in
 * subclass hooks. intercept asks injectHeaderValueMap for a fresh map on every request, rebuilds
 * the request, calls beforeRequstSend, proceeds, and then calls afterResponseReceived; on an
 * IOException it calls onIOException and rethrows instead.
 */
package com.neusoft.si.base.net.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCommInterceptor implements Interceptor,CommonHandler {
    protected Map<String, String> headerValueMap;
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder rBuilder = request.newBuilder();
        headerValueMap = injectHeaderValueMap();
        if (headerValueMap != null) {
            for (Map.Entry<String, String> headerValue : headerValueMap.entrySet()) {
                // addHeader appends, so a header of the same name already on the request is kept
                // alongside the new value.
                rBuilder.addHeader(headerValue.getKey(), headerValue.getValue());
            }
        }
        request = rBuilder.build();
        beforeRequstSend(request);
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            onIOException(e, request);
            throw e;
        }
        afterResponseReceived(response);
        return response;
    }
}

/*
 * Immutable carrier built once with all four values, which the getters return unchanged; the chain
 * lets a handler call proceed to send the request again.
 */
package com.neusoft.si.lib.lvrip.base.global.event;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posted by the library's ISRetryInterceptor on a 403: the failed response with its request and
 * chain, so a handler can renew the token and replay the request.
 */
public class ReTokenEvent {

    private final Response response;
    private final Request request;
    private final Interceptor.Chain chain;
    /**
     * kind is stored and returned as given; this class puts no limits on its value.
     */
    private final int kind;

    public ReTokenEvent(Response response, Request request, Interceptor.Chain chain, int kind) {
        this.response = response;
        this.request = request;
        this.chain = chain;
        this.kind = kind;
    }

    public Response getResponse() {
        return response;
    }

    public Request getRequest() {
        return request;
    }

    public Interceptor.Chain getChain() {
        return chain;
    }

    public int getKind() {
        return kind;
    }
}

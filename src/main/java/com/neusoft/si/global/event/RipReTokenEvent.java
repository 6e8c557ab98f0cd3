/*
 * Bundles an OkHttp response, a request, an interceptor chain and an int kind into one mutable
 * object. A single value can then carry an interceptor's context to whoever receives the event.
 * The setters let a receiver replace any part after construction.
 */
package com.neusoft.si.global.event;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RipReTokenEvent {
    /**
     * Stores all four values exactly as given with no checks, so any getter can return null if
     * null was passed here.
     */
    public RipReTokenEvent(Response response, Request request, Interceptor.Chain chain, int kind) {
        this.response = response;
        this.request = request;
        this.chain = chain;
        this.kind = kind;
    }

    private Response response;
    private Request request;
    private Interceptor.Chain chain;
    private int kind;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public Interceptor.Chain getChain() {
        return chain;
    }

    public void setChain(Interceptor.Chain chain) {
        this.chain = chain;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}

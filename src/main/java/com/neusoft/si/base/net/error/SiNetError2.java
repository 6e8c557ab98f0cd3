/*
 * Error value for the OkHttp3 and Retrofit 2 stack, carrying a NetErrorKind, a reason text and an
 * optional response; the two shorter constructors fill in the rest.
 */
package com.neusoft.si.base.net.error;

import retrofit2.Response;

/**
 * 网络错误 (OkHttp3 + Retrofit2): its kind, a reason text and, when the server answered, the
 * response.
 */
public class SiNetError2 {

    private NetErrorKind kind;
    private String reason;
    private Response response;

    public SiNetError2(NetErrorKind kind, Response response) {
        // The reason is taken from the response, so a 404 with the message "Not Found" gives "404
        // Not Found"; a null response leaves the reason null.
        this(kind, response != null ? response.code() + " " + response.message() : null, response);
    }

    public SiNetError2(NetErrorKind kind, String reason) {
        this(kind, reason, null);
    }

    public SiNetError2(NetErrorKind kind, String reason, Response response) {
        this.kind = kind;
        this.reason = reason;
        this.response = response;
    }

    public NetErrorKind getKind() {
        return kind;
    }

    public String getReason() {
        return reason;
    }

    public Response getResponse() {
        return response;
    }
}

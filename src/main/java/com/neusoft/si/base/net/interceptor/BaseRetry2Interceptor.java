/*
 * Sends a fixed cookie plus optional extra headers on every OkHttp request, with subclass hooks
 * around the call, optional body decryption and a one-time token refresh. The cookie is either
 * passed in ready-made or built by HttpCookieHelper.genCookie at construction. intercept builds
 * the request, calls beforeRequstSend and proceeds. It then calls afterRsponseReceived, runs
 * decryptBody when enCrypt is set, and finally hands the first 403 to refreshToken.
 */
package com.neusoft.si.base.net.interceptor;

import com.neusoft.si.base.net.helper.HttpCookieHelper;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRetry2Interceptor implements Interceptor,Retry2Handler {
    private static final String COOKIEHEADER = "Cookie";

    private boolean enCrypt = false;
    /**
     * Set in every constructor and cleared on the first 403. It belongs to the instance, so once
     * one request has triggered a refresh, later 403s through this interceptor are returned as
     * they are.
     */
    private boolean first;
    private HttpCookie httpCookie;
    private CookieStore cookieStore;
    protected Map<String, String> headerValueMap;
    public BaseRetry2Interceptor(String url, String name, String token) {
        this.httpCookie= HttpCookieHelper.genCookie(url, name, token);
        this.first = true;
    }
    public BaseRetry2Interceptor(HttpCookie httpCookie) {
        this.httpCookie = httpCookie;
        this.first = true;
    }

    public BaseRetry2Interceptor(boolean enCrypt, String url, String name, String token) {
        this.enCrypt = enCrypt;
        this.httpCookie= HttpCookieHelper.genCookie(url, name, token);
        this.first = true;
    }

    public BaseRetry2Interceptor(boolean enCrypt, HttpCookie httpCookie) {
        this.enCrypt = enCrypt;
        this.httpCookie = httpCookie;
        this.first = true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With a null cookie the request is sent unchanged: injectHeaderValueMap is not consulted
        // and no extra headers are added.
        if (httpCookie != null) {
            Request.Builder rBuilder = request.newBuilder();
            rBuilder.addHeader(COOKIEHEADER,HttpCookieHelper.parseHttpCookie2HeadersStr(httpCookie).toString());
            headerValueMap = injectHeaderValueMap();
            if (headerValueMap != null) {
                for (Map.Entry<String, String> headerValue : headerValueMap.entrySet()) {
                    rBuilder.addHeader(headerValue.getKey(), headerValue.getValue());
                }
            }
            request = rBuilder.build();
        }
        beforeRequstSend(request);
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            onIOException(e, request);
            // Rethrown after the hook, so afterRsponseReceived, decryption and the 403 check are
            // all skipped for a failed call.
            throw e;
        }
        afterRsponseReceived(response);
        if (enCrypt) {
            decryptBody(response);
        }
        // retry once with a refreshed token on the first 403
        if (first && response.code() == 403) {
            first = false;
            // Whatever refreshToken returns replaces the 403 response as this method's result.
            response = refreshToken(request,response,chain);
        }
        return response;
    }
}

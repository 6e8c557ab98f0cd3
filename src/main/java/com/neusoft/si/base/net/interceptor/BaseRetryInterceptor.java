/*
 * Deprecated counterpart for the older com.squareup.okhttp client that attaches a Cookie header
 * built from a list of cookies, optionally decrypts the body and retries once through refreshToken
 * on the first 403. The cookies come from a list fixed at construction or, with the deprecated
 * CookieStore constructors, from the store for each request's URI. Unlike the newer version it has
 * no before or after hooks, and an IOException from proceed propagates directly.
 */
package com.neusoft.si.base.net.interceptor;

import com.neusoft.si.base.net.helper.HttpCookieHelper;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BaseRetryInterceptor implements Interceptor,RetryHandler  {
    private static final String COOKIEHEADER = "Cookie";

    private boolean enCrypt = false;
    /**
     * Set by every constructor and cleared on the first 403 of any request, so only one refresh is
     * attempted for the life of the instance.
     */
    private boolean first;
    /**
     * Only assigned by constructors, which also place it in httpCookies, the list that intercept
     * reads.
     */
    private HttpCookie httpCookie;
    private CookieStore cookieStore;
    /**
     * Null after the CookieStore constructors until the first intercept call. The list
     * constructors keep the caller's list reference, so later changes to that list show up in
     * subsequent headers.
     */
    private List<HttpCookie> httpCookies;
    public BaseRetryInterceptor(String url, String name, String token) {
        this.httpCookies = new ArrayList<HttpCookie>();
        this.httpCookies.add(HttpCookieHelper.genCookie(url, name, token));
        this.first = true;
    }
    @Deprecated
    public BaseRetryInterceptor(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        this.first = true;
    }
    public BaseRetryInterceptor(HttpCookie httpCookie) {
        this.httpCookie = httpCookie;
        this.httpCookies = new ArrayList<HttpCookie>();
        this.httpCookies.add(httpCookie);
        this.first = true;
    }
    public BaseRetryInterceptor(List<HttpCookie> httpCookies) {
        this.httpCookies = httpCookies;
        this.first = true;
    }
    public BaseRetryInterceptor(boolean enCrypt, String url, String name, String token) {
        this.enCrypt = enCrypt;
        this.httpCookies = new ArrayList<HttpCookie>();
        this.httpCookies.add(HttpCookieHelper.genCookie(url, name, token));
        this.first = true;
    }
    @Deprecated
    public BaseRetryInterceptor(boolean enCrypt, CookieStore cookieStore) {
        this.enCrypt = enCrypt;
        this.cookieStore = cookieStore;
        this.first = true;
    }
    public BaseRetryInterceptor(boolean enCrypt, HttpCookie httpCookie) {
        this.enCrypt = enCrypt;
        this.httpCookie = httpCookie;
        this.httpCookies = new ArrayList<HttpCookie>();
        this.httpCookies.add(httpCookie);
        this.first = true;
    }

    public BaseRetryInterceptor(boolean enCrypt, List<HttpCookie> httpCookies) {
        this.enCrypt = enCrypt;
        this.httpCookies = httpCookies;
        this.first = true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (cookieStore != null) {
            // Overwrites httpCookies on every request with the store's cookies for that URI, so
            // with a store the field reflects the most recent request.
            httpCookies = cookieStore.get(request.uri());
        }
        if (httpCookies != null) {
            Request.Builder rBuilder = request.newBuilder();
            String cookieStr = HttpCookieHelper.parseHttpCookies2HeadersStr(httpCookies);
            if (cookieStr != null) {
                rBuilder.addHeader(COOKIEHEADER, cookieStr);
            } else {
                // When cookieStr is null, an empty Cookie header is still added.
                rBuilder.addHeader(COOKIEHEADER, "");
            }
            request = rBuilder.build();
        }
        Response response = chain.proceed(request);
        if (enCrypt) {
            decryptBody(response);
        }
        // retry once with a refreshed token on the first 403
        if (first && response.code() == 403) {
            first = false;
            response = refreshToken(request,response,chain);
        }
        return response;
    }
}

/*
 * Builds java.net.HttpCookie objects for a host and renders cookies as Cookie header text. The
 * String overload first turns the address into a URI, then the URI overload sets the domain, path
 * and version.
 */
package com.neusoft.si.base.net.helper;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * 生成 COOKIE 及其请求头
 */
public class HttpCookieHelper {

    /**
     * @param url host or address the cookie belongs to, e.g. "api.example" or
     *            "http://api.example/ctx"
     */
    public static HttpCookie genCookie(String url, String name, String value) {
        String address = url == null ? "" : url.trim();
        if (!address.contains("://")) {
            address = "http://" + address;
        }
        return genCookie(URI.create(address), name, value);
    }

    public static HttpCookie genCookie(URI uri, String name, String value) {
        HttpCookie cookie = new HttpCookie(name, value);
        if (uri != null && uri.getHost() != null) {
            cookie.setDomain(uri.getHost());
        }
        // Path "/" and version 0 give a plain cookie that covers the whole host.
        cookie.setPath("/");
        cookie.setVersion(0);
        return cookie;
    }

    /**
     * @return "name=value"
     */
    public static String parseHttpCookie2HeadersStr(HttpCookie cookie) {
        // Only the name and value are sent, since a Cookie request header carries no domain or
        // path attributes.
        return cookie.getName() + "=" + cookie.getValue();
    }

    /**
     * @return "a=b; c=d", or null when there is no cookie
     */
    public static String parseHttpCookies2HeadersStr(List<HttpCookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            if (cookie == null) {
                // Null entries are skipped, and when every entry is null the result is null rather
                // than "".
                continue;
            }
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(parseHttpCookie2HeadersStr(cookie));
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}

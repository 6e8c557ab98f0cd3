/*
 * Null-tolerant front for HttpCookieHelper's single-cookie formatting, returning "" where a null
 * cookie would otherwise fail.
 */
package com.neusoft.si.base.net.helper;

import java.net.HttpCookie;

/**
 * COOKIE 转为请求头的文本
 */
public class HttpCookieHelperUtil {

    /**
     * @return "name=value" for a Cookie header, "" for null
     */
    public static String HttpCookieToStr(HttpCookie cookie) {
        return cookie == null ? "" : HttpCookieHelper.parseHttpCookie2HeadersStr(cookie);
    }
}

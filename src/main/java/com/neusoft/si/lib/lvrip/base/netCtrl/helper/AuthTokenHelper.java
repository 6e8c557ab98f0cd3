/*
 * Builds an HttpCookie from a name, a value and an address given either as a URL string or a URI,
 * passing the address first to HttpCookieHelper.genCookie.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.helper;

import com.neusoft.si.base.net.helper.HttpCookieHelper;

import java.net.HttpCookie;
import java.net.URI;

public class AuthTokenHelper {

    public static HttpCookie loadHttpCookie(String key, String value,String url){
        return HttpCookieHelper.genCookie(url, key, value);
    }

    public static HttpCookie loadHttpCookie(String key, String value,URI uri){
        return HttpCookieHelper.genCookie(uri, key, value);
    }

}

package cn.com.dw.ecardsdk.okhttputils.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores cookies keyed by url so later requests to that url can send them back.
 */
public interface CookieStore {

    /**
     * save cookies by url
     */
    void add(HttpUrl url, List<Cookie> cookies);

    /**
     * get cookies by url
     */
    List<Cookie> get(HttpUrl uri);

    /**
     * get all cookies
     */
    List<Cookie> getCookies();

    /**
     * remove cookie by uri
     */
    boolean remove(HttpUrl uri, Cookie cookie);

    /**
     * remove all cookies
     */
    boolean removeAll();
}

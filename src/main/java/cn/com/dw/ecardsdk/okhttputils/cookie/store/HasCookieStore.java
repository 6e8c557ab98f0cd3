/*
 * Marks a component that can hand out the CookieStore that keeps its cookies.
 */
package cn.com.dw.ecardsdk.okhttputils.cookie.store;

public interface HasCookieStore {
    public CookieStore getCookieStore();
}

/*
 * Holds one cookie-name string constant, shared through this interface.
 */
package com.neusoft.si.global;

/**
 * Cookie 接口
 */

public interface CookieInterface {
    String COOKIE_RIP_TOKEN = "access";
}

/*
 * Plain bean pairing a token name with its value; both start as null and change only through their
 * setters.
 */
package com.neusoft.si.j2clib.webview.bean;

/**
 * The app's session token as name and value (e.g. a cookie) for the H5 pages.
 */
public class TokenParam {

    private String tokenKey;
    private String tokenValue;

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }
}

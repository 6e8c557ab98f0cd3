/*
 * Holds the two tokens as plain fields and is Serializable with a fixed serialVersionUID, so it
 * can travel in an Intent or be stored.
 */
package com.neusoft.si.lib.lvrip.base.token;

import java.io.Serializable;

/**
 * 访问凭证: the access token sent as the "access" cookie and the token that renews it.
 */
public class AuthToken implements Serializable {

    private static final long serialVersionUID = 3954213578102562011L;

    private String token;
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Prints "***" for a set token and null for an unset one, so a logged object never shows a
        // token value.
        return "AuthToken{token=" + (token != null ? "***" : null)
                + ", refreshToken=" + (refreshToken != null ? "***" : null) + '}';
    }
}

/*
 * Receives token answers through Jackson. Fields missing from the JSON keep their defaults, so
 * expires reads 0 and the others null. ignoreUnknown lets the answers carry extra keys without
 * making parsing fail.
 */
package com.neusoft.si.lib.lvrip.base.token;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Map;

/**
 * 认证服务返回的凭证 (passport auth, face auth, registration and refresh answers).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NAuthToken implements Serializable {

    private static final long serialVersionUID = -2377470193561805411L;

    private String token;
    @JsonAlias("refresh_token")
    private String refreshToken;
    @JsonAlias("auth_level")
    private String authLevel;
    /**
     * A primitive long, so a missing value reads 0; nothing here converts or checks it.
     */
    private long expires;
    @JsonAlias("user_level")
    private String userLevel;
    private String ext;
    /**
     * The ext_map object is read as string-to-string pairs and is null when the answer has none.
     */
    @JsonAlias("ext_map")
    private Map<String, String> extMap;
    private String type;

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

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out token, refreshToken, ext and extMap, so logging this object shows no
        // credential text.
        return "NAuthToken{type=" + type + ", authLevel=" + authLevel + ", userLevel=" + userLevel
                + ", expires=" + expires + '}';
    }
}

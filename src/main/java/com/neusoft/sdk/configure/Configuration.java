/*
 * Process-wide holder for the face service settings: business scope, auth token, license ID and
 * license file name. The single instance is created on the first getInstance call. init and the
 * setters overwrite values that later network calls read, such as the token sent during face
 * initialization.
 */
package com.neusoft.sdk.configure;

public class Configuration {
    //认证Token
    private String tokenParam;

    private String scope;

    private String licenseID;

    private String licenseFileName;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static Configuration INSTANCE = null;

    private Configuration() {
    }

    public static Configuration getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Configuration();
        }
        return INSTANCE;
    }

    /**
     * 初始化数据
     *
     * @param scope:            业务标识
     * @param token:            认证信息
     * @param licenseID:        百度云AI授权ID
     * @param licenseFileName : 百度云Al 授权文件名
     */
    public void init(String scope, String token, String licenseID, String licenseFileName) {
        // Overwrites all four fields, including with null when a caller passes null.
        this.tokenParam = token;
        this.scope = scope;
        this.licenseID = licenseID;
        this.licenseFileName = licenseFileName;
    }

    /**
     * 初始化数据
     *
     * @param configuration 参数bean
     */
    public void init(Configuration configuration) {
        // A null source leaves the current values untouched. Otherwise all four fields are copied,
        // nulls included.
        if (configuration != null) {
            this.tokenParam = configuration.getTokenParam();
            this.scope = configuration.getScope();
            this.licenseID = configuration.getLicenseID();
            this.licenseFileName = configuration.getLicenseFileName();
        }
    }

    public String getTokenParam() {
        return tokenParam;
    }

    public void setTokenParam(String tokenParam) {
        this.tokenParam = tokenParam;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getLicenseID() {
        return licenseID;
    }

    public void setLicenseID(String licenseID) {
        this.licenseID = licenseID;
    }

    public String getLicenseFileName() {
        return licenseFileName;
    }

    public void setLicenseFileName(String licenseFileName) {
        this.licenseFileName = licenseFileName;
    }
}

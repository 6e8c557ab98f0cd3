package com.neusoft.sdk.configure;

/**
 * Static entry point that writes the face settings into the shared Configuration.
 */
public class ConfigurationUtil {

    /**
     * 注入通用的人脸识别配置数据
     *
     * @param scope:            业务标识
     * @param token:            认证信息
     * @param licenseID:        百度云AI授权ID
     * @param licenseFileName : 百度云Al 授权文件名
     */
    public static void injectCommSiFaceConf(String scope, String token, String licenseID, String licenseFileName) {
        Configuration.getInstance().init(scope, token, licenseID, licenseFileName);
    }
}

/*
 * Mutable static defaults for the license ID and file name, read by the helper's short init
 * overloads. init replaces both.
 */
package com.neusoft.sdk.configure;

public class LicenseConfig {
    /**
     * 百度云授权ID
     */
    public static String licenseID = "face-license-baidu-face-android";
    /**
     * 百度云授权文件
     */
    public static String licenseFileName = "idl-license.face-android";

    public static void init(String strLicenseID, String strLicenseFileName) {
        licenseID = strLicenseID;
        licenseFileName = strLicenseFileName;
    }
}

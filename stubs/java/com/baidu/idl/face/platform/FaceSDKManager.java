/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no package registry serves.
 * Written from the calls this app makes; it is a device and licence stand-in, not the vendor code.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the shared FaceConfig and the licence state. The licence check stays in force: a licence
 * is accepted only when it can be verified, and this stand-in holds no vendor key to verify one,
 * so every licence is refused and no face capture ever starts behind it.
 */
public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private boolean licenseVerified = false;
    private String licenseMessage = "人脸识别SDK未初始化";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        licenseVerified = false;
        if (context == null || TextUtils.isEmpty(licenseId) || TextUtils.isEmpty(licenseFileName)) {
            licenseMessage = "人脸识别授权信息为空";
            return;
        }
        try (InputStream in = context.getAssets().open(licenseFileName)) {
            // The file exists, but its signature cannot be checked without the vendor's key.
            licenseMessage = "人脸识别授权验证失败：无法验证授权文件 " + licenseFileName;
        } catch (IOException e) {
            licenseMessage = "人脸识别授权文件不存在：" + licenseFileName;
        }
    }

    public boolean isLicenseVerified() {
        return licenseVerified;
    }

    public String getLicenseMessage() {
        return licenseMessage;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig == null ? new FaceConfig() : faceConfig;
    }
}

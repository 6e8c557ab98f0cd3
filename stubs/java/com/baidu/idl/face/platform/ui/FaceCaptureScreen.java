/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no package registry serves.
 * Written from the calls this app makes; it is a device and licence stand-in, not the vendor code.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

/**
 * Plain screen shared by the detect and liveness stand-ins. It starts no camera: a refused licence
 * ends the run with Error_LicenseRefused, and without a camera a run ends with a detect timeout
 * after the configured time. Results are posted so the subclass's onCreate runs first.
 */
abstract class FaceCaptureScreen extends Activity {
    protected boolean mIsCompletion = false;
    protected TextView mTipsView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTipsView = new TextView(this);
        mTipsView.setText("请将脸部置于取景框内");
        setContentView(mTipsView);
        final FaceSDKManager sdk = FaceSDKManager.getInstance();
        if (!sdk.isLicenseVerified()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    complete(FaceStatusEnum.Error_LicenseRefused, sdk.getLicenseMessage(), null);
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    complete(FaceStatusEnum.Error_DetectTimeout, "未检测到人脸，检测超时", null);
                }
            }, sdk.getFaceConfig().getDetectTimeOut());
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    abstract void complete(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);

    /** Shows the outcome; a run counts as complete only when it ended OK. */
    void showResult(FaceStatusEnum status, String message) {
        mIsCompletion = status == FaceStatusEnum.OK;
        if (message != null) {
            mTipsView.setText(message);
        }
    }
}

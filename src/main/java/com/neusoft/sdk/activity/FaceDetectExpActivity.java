/*
 * Receives the outcome of face detection from the library's FaceDetectActivity and reports it in
 * one of two ways. In sync mode the images go straight to the agent held by CommBDFaceManager.
 * Otherwise they are left in FaceResultBase64.base64ImageMap, and the caller learns of success or
 * cancel through the activity result. Timeouts and the back key notify the agent in either mode.
 */
package com.neusoft.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.neusoft.sdk.manager.CommBDFaceAgent;
import com.neusoft.sdk.manager.CommBDFaceManager;
import com.neusoft.sdk.utils.FaceResultBase64;

import java.util.HashMap;

/**
 * 人脸静默检测
 */
public class FaceDetectExpActivity extends FaceDetectActivity {

    private boolean isSync = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to sync mode when the caller passes no extra.
        isSync = getIntent().getBooleanExtra("isSync", true);
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message,
                                   HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        CommBDFaceAgent agent = CommBDFaceManager.getAgent();
        // Only success with mIsCompletion set, or one of the three timeouts, closes the screen;
        // any other status leaves the activity running.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            if (isSync) {
                // 为组件返回人脸识别基础数据
                if (agent != null) {
                    agent.onSyncSuccess(base64ImageMap);
                }
            } else {
                // The shared static map is replaced, so the caller reads the images after
                // RESULT_OK arrives.
                FaceResultBase64.base64ImageMap.clear();
                FaceResultBase64.base64ImageMap = base64ImageMap;
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            if (!isSync) {
                setResult(Activity.RESULT_CANCELED);
            }
            // 返回调用方识别失败的原因
            if (agent != null) {
                agent.onFail(message);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isSync) {
            setResult(Activity.RESULT_CANCELED);
        }
        // 返回调用方取消
        if (CommBDFaceManager.getAgent() != null) {
            CommBDFaceManager.getAgent().onCancel();
        }
        finish();
    }
}

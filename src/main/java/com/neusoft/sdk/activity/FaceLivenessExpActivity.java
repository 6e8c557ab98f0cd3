/*
 * Extends the liveness screen to report its outcome in one of two modes, chosen by the "isSync"
 * extra. On a completed OK status, sync mode passes the image map to the CommBDFaceManager agent.
 * Async mode puts the map in the shared static FaceResultBase64.base64ImageMap and sets RESULT_OK.
 * On timeout statuses and on back press, the agent's onFail or onCancel runs in both modes, and
 * async mode also sets RESULT_CANCELED.
 */
package com.neusoft.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.neusoft.sdk.manager.CommBDFaceManager;
import com.neusoft.sdk.utils.FaceResultBase64;

import java.util.HashMap;

/**
 * 人脸动态识别
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    private boolean isSync = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra keeps sync mode.
        isSync = getIntent().getBooleanExtra("isSync", true);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Statuses that are neither this nor a timeout fall through, so the activity stays open.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            if (isSync){
                // 为组件返回人脸识别基础数据
                CommBDFaceManager.getAgent().onSyncSuccess(base64ImageMap);
            }else {
                // Empties the previous shared map object, then points the static field at this
                // result's map for the caller to read after RESULT_OK.
                FaceResultBase64.base64ImageMap.clear();
                FaceResultBase64.base64ImageMap = base64ImageMap;
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            if (!isSync){
                setResult(Activity.RESULT_CANCELED);
            }
            // 返回调用方识别失败的原因
            CommBDFaceManager.getAgent().onFail(message);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The agent's onCancel below runs in both modes; only async mode reports through the
        // result code.
        if (!isSync){
            setResult(Activity.RESULT_CANCELED);
        }
        // 返回调用方取消
        CommBDFaceManager.getAgent().onCancel();
        finish();
    }
}

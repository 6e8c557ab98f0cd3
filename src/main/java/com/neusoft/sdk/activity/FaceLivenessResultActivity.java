/*
 * Turns the liveness screen's single completion callback into two abstract hooks a subclass
 * implements: success with the captured images keyed by name, or failure with the message.
 */
package com.neusoft.sdk.activity;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import java.util.HashMap;

/**
 * Liveness screen that hands its outcome to the subclass: the images on success, the message on
 * any failure (timeouts, refused licence).
 */
public abstract class FaceLivenessResultActivity extends FaceLivenessActivity {

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        // The parent's own handling runs first, so it is done before either hook is called.
        super.onLivenessCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK) {
            // An OK status while mIsCompletion is false calls neither hook, so the subclass hears
            // nothing in that case.
            if (mIsCompletion) {
                onLivenessSuccess(base64ImageMap);
            }
        } else {
            onLivenessFail(message);
        }
    }

    public abstract void onLivenessSuccess(HashMap<String, String> base64ImageMap);

    public abstract void onLivenessFail(String errorMsg);
}

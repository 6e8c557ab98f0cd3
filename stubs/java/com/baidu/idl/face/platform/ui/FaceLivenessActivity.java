/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no package registry serves.
 * Written from the calls this app makes; it is a device and licence stand-in, not the vendor code.
 */
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

/** Liveness (action) screen; subclasses receive the outcome in onLivenessCompletion. */
public class FaceLivenessActivity extends FaceCaptureScreen {

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        showResult(status, message);
    }

    @Override
    void complete(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        onLivenessCompletion(status, message, base64ImageMap);
    }
}

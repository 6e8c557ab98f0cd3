/*
 * Overrides the liveness result screen so it hands the outcome back to whoever started it and then
 * closes.
 */
package com.neusoft.si.facescan.result;

import android.content.Intent;

import com.neusoft.sdk.activity.FaceLivenessResultActivity;
import com.neusoft.sdk.utils.FaceResultBase64;

import java.util.HashMap;

public class CustomFaceLivenessResultActivity extends FaceLivenessResultActivity {

    @Override
    public void onLivenessSuccess(HashMap<String, String> base64ImageMap) {
        // Images travel through the static map rather than the intent, and failure empties that
        // map, so readers must check for an empty map, not just null.
        FaceResultBase64.base64ImageMap = base64ImageMap;
        Intent intent = getIntent();
        intent.putExtra("resultCode", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLivenessFail(String errorMsg) {
        if (null != FaceResultBase64.base64ImageMap) {
            FaceResultBase64.base64ImageMap.clear();
        }
        Intent intent = getIntent();
        intent.putExtra("resultCode", -1);
        intent.putExtra("resultMsg", errorMsg);
        // Both paths report RESULT_OK, so the caller tells success from failure by the resultCode
        // extra: 0 or -1.
        setResult(RESULT_OK, intent);
        finish();
    }
}

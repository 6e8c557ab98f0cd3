/*
 * The same five outcomes as CommBDFaceAgent, declared as a separate type that the helper's compare
 * and search calls take.
 */
package com.neusoft.sdk.manager;

import com.neusoft.sdk.bean.CompareResultBean;

import java.util.HashMap;

/**
 * Outcome of CommBDFaceHelper.faceCompare / faceSearch.
 */
public interface CommBDFaceCallBack {
    void onSyncSuccess(HashMap<String, String> base64ImageMap);

    void onAsyncSuccess(CompareResultBean compareResultBean);

    void onFail(String errorMsg);

    void onTokenError();

    void onCancel();
}

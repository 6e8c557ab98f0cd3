/*
 * Callback a caller implements to learn how a face check ended: raw images for a sync check, the
 * server verdict for compare or search, or a failure, rejected token or cancel.
 */
package com.neusoft.sdk.manager;

import com.neusoft.sdk.bean.CompareResultBean;

import java.util.HashMap;

/**
 * What the caller of CommBDFaceManager is told at the end of a face check: the images (sync), the
 * comparison result (async), a failure, a refused token, or a cancel.
 */
public interface CommBDFaceAgent {
    void onSyncSuccess(HashMap<String, String> base64ImageMap);

    void onAsyncSuccess(CompareResultBean compareResultBean);

    void onFail(String errorMsg);

    void onTokenError();

    void onCancel();
}

/*
 * Receives the settings fetched before a check; onTokenError is kept apart from onFail so a
 * refused token gets its own handling.
 */
package com.neusoft.sdk.manager;

import com.neusoft.sdk.bean.FaceConfigBean;

/**
 * Outcome of CommBDFaceHelper.initAsync / initSearch: the face settings, a failure, or a refused
 * token.
 */
public interface CommBDInitCallBack {
    void onSuccess(FaceConfigBean faceConfigBean);

    void onFail(String errorMsg);

    void onTokenError();
}

/*
 * Pluggable check stored by UpdateUtil. An implementation queries serverUrl and answers through
 * UpdateResultCallback, with success carrying the UpdateInfo and failure carrying nothing.
 */
package com.neusoft.si.function.updateUnit.callback;

import android.content.Context;

import com.neusoft.si.function.update.data.UpdateInfo;

/**
 * 检查更新的方式 that UpdateService uses (see UpdateUtil).
 */
public interface UpdateCallback {

    /**
     * Asks the server at serverUrl for the newest version and reports exactly once to
     * resultCallback.
     */
    void onCheckUpdate(Context context, String serverUrl, boolean isShow, UpdateResultCallback resultCallback);

    /**
     * Exactly one of the two methods should be called per check.
     */
    interface UpdateResultCallback {

        void onUpdateSuccessResultCallback(UpdateInfo updateInfo);

        void onUpdateFailureResultCallback();
    }
}

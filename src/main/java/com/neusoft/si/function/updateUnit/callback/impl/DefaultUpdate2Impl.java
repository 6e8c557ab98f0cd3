/*
 * Runs one update check per call: it builds a new adapter and service for serverUrl, sends
 * checkUpdate2 with the package name, the literal "a" and the version code, and reports the
 * outcome through resultCallback. Nothing is cached between calls.
 */
package com.neusoft.si.function.updateUnit.callback.impl;

import android.content.Context;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.adapter.impl.BaseRest2AdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;
import com.neusoft.si.function.updateUnit.net.UpdateInterface;

import retrofit2.Call;

@Deprecated
public class DefaultUpdate2Impl implements UpdateCallback {

    @Override
    public void onCheckUpdate(Context context, String serverUrl, boolean isShow, final UpdateCallback.UpdateResultCallback resultCallback) {
        BaseRest2AdapterImpl baseRest2Adapter = new BaseRest2AdapterImpl(context, serverUrl, UpdateInterface.class);
        UpdateInterface updateInterface = (UpdateInterface) baseRest2Adapter.create();
        // When create returns null, no request is sent and resultCallback is never invoked, so the
        // caller gets no result at all.
        if (updateInterface != null) {
            Call<UpdateInfo> call = updateInterface.checkUpdate2(context.getPackageName(), "a", AppSystem.getVersionCode(context));
            call.enqueue(new BaseCallback2Impl<UpdateInfo>(context, UpdateInfo.class) {
                @Override
                public void onSuccess(int statusCode, UpdateInfo updateInfo) {
                    // Success and failure each map to exactly one method of resultCallback; the
                    // status code and error details are dropped.
                    resultCallback.onUpdateSuccessResultCallback(updateInfo);
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String msg) {
                    resultCallback.onUpdateFailureResultCallback();
                }
            });
        }

    }
}

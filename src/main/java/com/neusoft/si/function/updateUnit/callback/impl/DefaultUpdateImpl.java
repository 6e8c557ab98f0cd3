/*
 * Runs one update check per call: it builds a new adapter and service for serverUrl, sends
 * checkUpdate with the package name, the literal "a" and the version code, and reports the outcome
 * through resultCallback. It differs from DefaultUpdate2Impl only in the service method it calls.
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
public class DefaultUpdateImpl implements UpdateCallback {
    @Override
    public void onCheckUpdate(Context context, String serverUrl, boolean isShow, final UpdateCallback.UpdateResultCallback resultCallback) {
        BaseRest2AdapterImpl baseRest2Adapter = new BaseRest2AdapterImpl(context, serverUrl, UpdateInterface.class);
        UpdateInterface updateInterface = (UpdateInterface) baseRest2Adapter.create();
        // A null service means no request is sent and neither result method of resultCallback
        // runs.
        if (updateInterface != null) {
            Call<UpdateInfo> call2 = updateInterface.checkUpdate(context.getPackageName(), "a", AppSystem.getVersionCode(context));
            call2.enqueue(new BaseCallback2Impl<UpdateInfo>(context, UpdateInfo.class) {
                @Override
                public void onSuccess(int statusCode, UpdateInfo updateInfo) {
                    resultCallback.onUpdateSuccessResultCallback(updateInfo);
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String msg) {
                    // Error kind and message are not passed on; the caller only learns that the
                    // check failed.
                    resultCallback.onUpdateFailureResultCallback();
                }
            });
        }

    }
}

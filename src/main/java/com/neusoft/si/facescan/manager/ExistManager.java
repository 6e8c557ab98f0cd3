/*
 * Asks the server whether the ID held in the storage singleton is registered and has a face on
 * file, and hands the answer to an ExistCallBack. run loads the run config and the storage
 * singleton into static fields, which every later call overwrites, then clears the singleton's
 * face-fetch state and sends the request. If the context, the callback or the run config is null,
 * run does nothing and the callback is never called.
 */
package com.neusoft.si.facescan.manager;

import android.content.Context;

import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.bean.ResultDTO;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.manager.callback.ExistCallBack;
import com.neusoft.si.facescan.net.AuthExistNetInf;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;

import retrofit2.Call;

public class ExistManager {

  /**
   * Set by run before any request starts. The network callbacks read it later, so a second run
   * before a reply arrives sends that reply to the newer callback.
   */
  private static ExistCallBack mCallBack = null;

  private static AbsSingleton mSingleton;
  private static FaceScanRunConfig mConfig;

  private ExistManager() {
  }

  public static void run(Context context, ExistCallBack callBack) {
    FaceScanRunConfig runConfig = FaceScanConfigProxy.getInstance().getRunConfig();
    if (context != null && callBack != null && runConfig != null) {
      mConfig = runConfig;
      mCallBack = callBack;
      Class<? extends AbsSingleton> singletonClass =
          StorageConfigProxy.getInstance().getRunConfig()
              .getValue(runConfig.getStorageName());

      mSingleton = StorageFactory.getFactory(runConfig.getStorageName())
          .getSingleton(context, singletonClass);
      exist(context);
    }
  }

  private static void exist(Context context) {
    mSingleton.setFaceFetch(null);
    mSingleton.setFaceFetchErrorMsg(null);
    // Resets the fetch fields before each request, so results from an earlier attempt cannot
    // remain.
    mSingleton.setNetworkState(-1);
    getAuthExist(context);
  }

  private static void getAuthExist(Context context){
    ISRestAdapter<AuthExistNetInf> adapter =
        new ISRestAdapter<>(context, "api.service.example", AuthExistNetInf.class);
    AuthExistNetInf netInf = adapter.create();

    // When no interface can be created, failure is reported at once. The callback runs before the
    // singleton fields are updated.
    if (netInf == null) {
      mCallBack.onFail(context.getResources().getString(R.string.module_fs_network_error));
      mSingleton.setNetworkState(R.string.module_fs_network_error);
      mSingleton.setFaceFetch("FAILED");
    } else {
      Call<ResultDTO> call =
          netInf.exist(mSingleton.getIdType(), mSingleton.getIdNo(), "si" + mSingleton.getRegion(),
              mConfig.getGrantType());

      call.enqueue(new ISCallback<ResultDTO>(context, ResultDTO.class) {
        @Override
        public void onSuccess(int i, ResultDTO data) {
          // On success the singleton is not changed here; the caller sets the face-fetch state
          // from the reply.
          mCallBack.onSuccess(data);
        }

        @Override
        public void onFailure(NetErrorKind netErrorKind, String s) {
          // Marks the fetch as failed and stores the message before the caller is notified.
          mSingleton.setFaceFetch("FAILED");
          mSingleton.setLiveLoginErrorMsg(s);
          mCallBack.onFail(s);
        }
      });
    }
  }
}

/*
 * Retrofit2 declaration: the Call it returns performs the GET when executed or enqueued, with os
 * and vcode as query parameters.
 */
package com.neusoft.si.function.update.net;

import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.updateUnit.global.Constants;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 版本检查接口 (Retrofit2)
 */
public interface Update2Interface {

    /**
     * The URL in Constants.Url.checkUpdate must contain a {pkgId} placeholder, or Retrofit rejects
     * the method.
     */
    @GET(Constants.Url.checkUpdate)
    Call<UpdateInfo> checkUpdate(@Path("pkgId") String pkgId, @Query("os") String os, @Query("vcode") int vcode);
}

/*
 * Retrofit1 asynchronous form of the same check. Having no return value and a Callback as the last
 * parameter makes Retrofit deliver the parsed UpdateInfo to that callback.
 */
package com.neusoft.si.function.update.net;

import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.updateUnit.global.Constants;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * 版本检查接口 (Retrofit1)
 */
@Deprecated
public interface UpdateInterface {

    @GET(Constants.Url.checkUpdate)
    void checkUpdate(@Path("pkgId") String pkgId, @Query("os") String os, @Query("vcode") int vcode,
                     Callback<UpdateInfo> callback);
}

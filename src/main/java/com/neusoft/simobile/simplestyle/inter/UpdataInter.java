/*
 * Declares one Retrofit GET call to the update endpoint and returns the raw, unparsed response
 * body.
 */
package com.neusoft.simobile.simplestyle.inter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit 检查更新的接口
 *
 */
public interface UpdataInter {
    @GET("/android/update.action")
    Call<ResponseBody> checkUpdate();
}

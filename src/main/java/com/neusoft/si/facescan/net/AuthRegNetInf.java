/*
 * Retrofit interface with one GET request that sends a scope and a request id as query parameters
 * and is answered with an NAuthToken.
 */
package com.neusoft.si.facescan.net;

import com.neusoft.si.lib.lvrip.base.token.NAuthToken;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthRegNetInf {
    /**
     * 人脸注册登录
     *
     * @param scope 分区标识
     */
    @GET("/passport3/pub/reg/face")
    Call<NAuthToken> fReg(@Query("scope") String scope, @Query("reqid") String reqid);
}

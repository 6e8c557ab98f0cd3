/*
 * Declares two Retrofit login requests that both yield an NAuthToken: a GET carrying scope and
 * reqid as query parameters, and a form-encoded POST sending the map's entries as form fields.
 */
package com.neusoft.si.facescan.net;

import com.neusoft.si.lib.lvrip.base.token.NAuthToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation, and each method returns an unexecuted Call that the caller
 * must execute or enqueue.
 */
public interface AuthLoginNetInf {
    /**
     * 人脸登录
     *
     * @param scope 分区标识
     */
    @GET("/passport3/pub/fauth")
    Call<NAuthToken> fAuth(@Query("scope") String scope, @Query("reqid") String reqid);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("/passport3/pub/auth")
    Call<NAuthToken> pAuth(@FieldMap Map<String, String> parames);
}

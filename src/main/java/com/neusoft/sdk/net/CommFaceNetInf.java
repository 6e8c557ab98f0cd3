/*
 * Retrofit 2 service for the face backend. Every call sends os and pkg as query parameters. Each
 * config call returns a FaceConfigBean, and its access value is sent back as the access parameter
 * of compare or search, together with the images as a multipart body. The leading slash makes each
 * path resolve from the root of the base URL's host.
 */
package com.neusoft.sdk.net;

import com.neusoft.sdk.bean.CompareResultBean;
import com.neusoft.sdk.bean.FaceConfigBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Face service: settings for a check, and the upload of the captured images for 1:1 comparison or
 * 1:N search (the access ticket comes from the settings).
 */
public interface CommFaceNetInf {

    /**
     * The sync config is selected by scope and takes no token, unlike the async and search
     * configs.
     */
    @GET("/commface/config/sync")
    Call<FaceConfigBean> getSyncFaceConfig(@Query("scope") String scope, @Query("os") String os, @Query("pkg") String pkg);

    @GET("/commface/config/async")
    Call<FaceConfigBean> getAsyncFaceConfig(@Query("os") String os, @Query("pkg") String pkg, @Query("token") String token);

    @GET("/commface/config/search")
    Call<FaceConfigBean> getAsyncFaceSearchConfig(@Query("os") String os, @Query("pkg") String pkg, @Query("token") String token);

    @POST("/commface/compare")
    Call<CompareResultBean> asynCompare(@Query("os") String os, @Query("pkg") String pkg, @Query("access") String access, @Body MultipartBody body);

    @POST("/commface/search")
    Call<CompareResultBean> asynSearch(@Query("os") String os, @Query("pkg") String pkg, @Query("access") String access, @Body MultipartBody body);
}

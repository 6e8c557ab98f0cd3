/*
 * Declares one Retrofit method per HTTP verb, each taking caller headers and a full address
 * through @Url, so the adapter's base address is bypassed. Only GET takes query parameters; POST,
 * PUT and DELETE send a prebuilt RequestBody.
 */
package com.neusoft.si.j2clib.webview.inters;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Native.requestNet: the page's request sent as it is, to its full address.
 */
public interface RequestNetInterface {

    @GET
    Call<ResponseBody> requestNetGet(@Url String url, @HeaderMap Map<String, String> headers,
                                     @QueryMap Map<String, String> queries);

    @POST
    Call<ResponseBody> requestNetPost(@Url String url, @HeaderMap Map<String, String> headers,
                                      @Body RequestBody body);

    @PUT
    Call<ResponseBody> requestNetPut(@Url String url, @HeaderMap Map<String, String> headers,
                                     @Body RequestBody body);

    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> requestNetDelete(@Url String url, @HeaderMap Map<String, String> headers,
                                        @Body RequestBody body);
}

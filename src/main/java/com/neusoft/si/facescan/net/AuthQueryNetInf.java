/*
 * Retrofit interface that POSTs a QueryResBean as the body to a path containing the region and
 * returns an AuthQueryDTO.
 */
package com.neusoft.si.facescan.net;

import com.neusoft.si.facescan.bean.AuthQueryDTO;
import com.neusoft.si.facescan.bean.QueryResBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthQueryNetInf {

    @POST("/auth4old/pensqfy/history/{region}")
    Call<AuthQueryDTO> query(@Path("region") String region, @Body QueryResBean body);
}

/*
 * Retrofit interface with one GET call. Its four arguments go out as query parameters, and the
 * response body becomes a ResultDTO delivered through the returned Call.
 */
package com.neusoft.si.facescan.net;

import com.neusoft.si.facescan.bean.ResultDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthExistNetInf {
    /**
     * 是否存在已经注册帐号
     *
     * @param idtype     证件类型
     * @param idno       证件号码
     * @param scope      分区标识
     * @param grant_type 授权类型 reg注册 auth认证
     */
    @GET("/passport3/pub/exist")
    Call<ResultDTO> exist(@Query("idtype") String idtype, @Query("idno") String idno, @Query("scope") String scope, @Query("grant_type") String grant_type);

}

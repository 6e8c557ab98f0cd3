/*
 * Retrofit interface that fetches user information for one region.
 */
package com.neusoft.si.inspay.retiredliveness.net;

import com.neusoft.si.inspay.retiredliveness.global.Urls;
import com.neusoft.si.singleton.bean.UserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 查询地区下的用户信息
 */
public interface InfoNetInf {
    /**
     * The region argument replaces {region} in the info path.
     */
    @GET(Urls.info)
    public Call<UserInfo> exist(@Path("region") String region);
}

/*
 * Declares a Retrofit GET to the Urls.refresh path that returns a call producing an NAuthToken.
 */
package com.neusoft.si.global.net.refresh;

import com.neusoft.si.global.net.Urls;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RefreshNetInf {

    /**
     * Retrofit sends each map entry as a query parameter, and a null key or value makes it throw.
     */
    @GET(value = Urls.refresh)
    Call<NAuthToken> refresh(@QueryMap Map<String, String> map);
}

/*
 * Declares the two update-check endpoints, each returning UpdateInfo for a package id, the OS and
 * the current version code.
 */
package com.neusoft.si.function.updateUnit.net;

import com.neusoft.si.function.update.data.UpdateInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UpdateInterface {
	@GET("/passport/app/udp/chk/{pkgId}.action") public abstract Call<UpdateInfo> checkUpdate(@Path("pkgId") String pkgId, @Query("os") String os, @Query("vcode") int vcode);
    /**
     * Unlike checkUpdate, the OS is sent as a path segment here rather than as a query parameter.
     */
    @GET("/appmgr/appupd/check/{os}/{pkgid}/") public abstract Call<UpdateInfo> checkUpdate2(@Path("pkgid") String pkgid, @Path("os") String os, @Query("vcode") int vcode);
}

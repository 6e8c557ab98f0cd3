/*
 * Retrofit interface for the liveness authentication flow: query an application, fetch the
 * pending-acceptance node, and submit an application. Each call is scoped by region and returns a
 * PensqfyInfoDTO.
 */
package com.neusoft.si.inspay.retiredliveness.net;

import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.si.inspay.retiredliveness.data.PerauthAuthRequestEntity;
import com.neusoft.si.inspay.retiredliveness.global.Urls;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Submission adds a fixed base64Flag header of 1 to every request. It sends the entity as the body
 * through the Retrofit instance's converter.
 */
public interface LivenessRegisterInfoInterface {

	/**
	 * 认证申请查询
	 */
	@GET(Urls.pensqfyInfo)
	public Call<PensqfyInfoDTO> getPensqfyInfo(@Path("region") String region);

	/**
	 * 申请待业务受理节点
	 */
	@GET(Urls.perauthPerauthInfo)
	public Call<PensqfyInfoDTO> getPerauthPerauthInfo(@Path("region") String region);

	/**
	 * 提交认证申请节点
	 */
	@Headers("base64Flag: 1")
	@POST(Urls.perauthAuthInfo)
	public Call<PensqfyInfoDTO> registerPerauthAuth(@Path("region") String region,
			@Body PerauthAuthRequestEntity pensqfyInfoPostDTO);
}

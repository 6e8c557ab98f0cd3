/*
 * Wraps a failed network call as an error kind, a reason text and the HTTP response, each readable
 * and replaceable through its getter and setter. The constructor taking a RetrofitError derives
 * all three from that error, while the other constructors store the values they are given.
 */
package com.neusoft.si.base.net.error;

import com.neusoft.si.base.core.utils.StrUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/*
 * 包含以下错误信息
 * 
 * 服务器错误信息
 * 网络错误信息
 * 认证错误信息
 * 未知错误信息
 */
@Deprecated
public class SiNetError {

	public static final String ERROR_COMMON = "对不起, 服务器错误, 请重试!";
	public static final String ERROR_UNKNOWN = "对不起, 未知错误, 请重试!";
	public static final String ERROR_NETWORK = "对不起, 网络错误, 请检查您的网络后重试!";
	public static final String ERROR_AUTH = "对不起, 身份验证失败, 请登录后重试!";

	private NetErrorKind kind;
	private String reason;
	private Response response;

	public SiNetError() {
	}

	public SiNetError(NetErrorKind kind, String reason, Response response) {
		super();
		this.kind = kind;
		this.reason = reason;
		this.response = response;
	}

	/**
	 * Leaves the reason null.
	 */
	public SiNetError(NetErrorKind kind, Response response) {
		super();
		this.kind = kind;
		this.response = response;
	}

	public SiNetError(RetrofitError error) {
		this.response = error.getResponse();
		// Enum.valueOf needs a NetErrorKind constant with the same name as each Retrofit error
		// kind; an unmatched name throws IllegalArgumentException.
		this.kind = NetErrorKind
				.valueOf(error.getKind().toString());
		// Only the network, conversion and unexpected kinds fill in a reason, taken from the error
		// message or its cause; HTTP errors keep a null reason.
		switch (kind) {
		case NETWORK:
			this.reason = StrUtil.isNotEmpty(this.reason) ? this.reason
					: StrUtil.isEmpty(error.getMessage()) ? error.getMessage() : error.getCause().toString();
			break;
		case CONVERSION:
			this.reason = StrUtil.isNotEmpty(this.reason) ? this.reason :StrUtil.isEmpty(error.getMessage()) ? error.getMessage() : error.getCause().toString();
			break;
		case UNEXPECTED:
			this.reason = StrUtil.isNotEmpty(this.reason) ? this.reason :StrUtil.isEmpty(error.getMessage()) ? error.getMessage() : error.getCause().toString();
			break;
		case HTTP:
			// Reclassifies by status: 403 becomes AUTH, 502 becomes BUSINESS, and 404 stays HTTP.
			int status = this.response.getStatus();
			if (status == 403) {
				kind = NetErrorKind.AUTH;
			} else if (status >= 500 && status < 600) {
				kind = NetErrorKind.BUSINESS;
			}
			break;
		default:
			break;
		}
	}

	public NetErrorKind getKind() {
		return kind;
	}

	public void setKind(NetErrorKind kind) {
		this.kind = kind;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

}

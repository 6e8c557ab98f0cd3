/*
 * A CJsonHttp whose connect and read timeout can be changed from the 30000 ms default.
 */
package si.mobile.util;

import android.content.Context;

import ivy.http.CJsonHttp;

/**
 * 可调超时的 JSON 请求
 */
public class FXHCJsonHttp extends CJsonHttp {

	public FXHCJsonHttp(Context context) {
		super(context);
	}

	/** 连接和读取的超时（毫秒） */
	public void resetClientTimeOut(int timeout) {
		this.timeout = timeout;
	}
}

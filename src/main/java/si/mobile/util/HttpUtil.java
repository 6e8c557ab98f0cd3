/*
 * Sends a JSON POST on a new thread and hands the raw reply text to a Handler. It sends no START
 * message and does no decoding.
 */
package si.mobile.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ivy.basic.ViException;
import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;
import ivy.json.Json;

/**
 * 直接交给 Handler 的 JSON 请求：成功 what 0、obj 为应答正文，失败 what -1、obj 为原因。
 */
public class HttpUtil {

	public static void sendRequest(Context ctx, String uri, final Object req, final Handler handler) {
		// Resolved on the caller's thread, so a base-URL failure is thrown to the caller rather
		// than sent to the handler.
		final String url = HttpURLPool.url(ctx, uri);
		final CJsonHttp http = new CJsonHttp(ctx);
		new Thread() {
			@Override
			public void run() {
				Message m = handler.obtainMessage();
				try {
					m.obj = http.sendJson(url, req);
					m.what = 0;
				} catch (ViException e) {
					m.obj = e.getMessage();
					m.what = -1;
				}
				handler.sendMessage(m);
			}
		}.start();
	}

	/** 解码 JSON，失败抛 IllegalArgumentException */
	public static <T> T readJson(String json, Class<T> type) {
		try {
			return Json.decode(json, type);
		} catch (ViException e) {
			// Makes the checked decode failure unchecked, for callers that cannot declare
			// ViException.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}

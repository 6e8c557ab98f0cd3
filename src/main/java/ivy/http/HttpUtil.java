/*
 * Reads and clears CHttpClient's shared cookie jar, falling back to the saved copy when memory is
 * empty.
 */
package ivy.http;

import android.content.Context;

import ivy.basic.ViException;

import java.util.List;

/**
 * 会话 cookie 的读取与清除
 */
public class HttpUtil {

	/** 清除进程内和已保存的 cookie */
	public static void clearAll(Context ctx) {
		CHttpClient.clearContext();
		// Clears the whole cookie preferences file, so a later loadCookies finds nothing.
		ctx.getSharedPreferences(CHttpClient.COOKIE_PREF, 0).edit().clear().commit();
	}

	/** 当前会话的 cookie（"JSESSIONID=…"），没有会话时抛 ViException */
	public static List<String> fetchCookieFromContext(Context ctx) throws ViException {
		List<String> l = CHttpClient.cookies();
		if (l.isEmpty()) {
			CHttpClient.loadCookies(ctx);
			l = CHttpClient.cookies();
		}
		if (l.isEmpty())
			throw new ViException("没有会话，请先登录");
		return l;
	}
}

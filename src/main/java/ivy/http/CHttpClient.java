/*
 * Sends one HTTP request per execute call through HttpURLConnection and keeps one process-wide
 * cookie map that all instances share. Each call copies the map into a Cookie header, sends the
 * request, then merges the reply's Set-Cookie headers back into the map. When store is set, the
 * map is also written to SharedPreferences, and loadCookies reads that text back without
 * overriding cookies already held. Replies outside 2xx and connection errors both surface as
 * ViException.
 */
package ivy.http;

import android.content.Context;
import android.content.SharedPreferences;

import ivy.basic.ViException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用的 HTTP 客户端。会话上下文（cookie）在进程内共享：服务端 Set-Cookie 的值保存下来，
 * 之后发往应用服务器的每个请求都带上；setStore(true) 时同时存到 SharedPreferences，下次启动由 InitHttpTask 读回。
 * 失败（连不上、非 2xx）抛 ViException，message 为服务端回的 message 或连接失败原因。
 */
public class CHttpClient {

	static final String COOKIE_PREF = "system.http.cookie";
	static final String COOKIE_KEY = "runtime.http.cookie";

	/**
	 * Keyed by cookie name. LinkedHashMap keeps first-insertion order, so the header lists cookies
	 * in the order they first arrived, and a replaced value keeps its place. Every reader and
	 * writer here locks the map itself, and putCookie relies on its callers holding that lock.
	 */
	private static final Map<String, String> COOKIES = new LinkedHashMap<String, String>();

	protected final Context context;
	protected boolean store;
	protected int timeout = 30000;
	/**
	 * Body of the last reply. It is set before the status check, so it also holds the error body
	 * when execute throws.
	 */
	protected String body;

	public CHttpClient(Context context) {
		this.context = context;
	}

	/** 是否把会话 cookie 持久化 */
	public void setStore(boolean store) {
		this.store = store;
	}

	/** 丢弃会话（内存中的 cookie） */
	public static void clearContext() {
		synchronized (COOKIES) {
			COOKIES.clear();
		}
	}

	/** 当前会话的 cookie，每个一项 "name=value" */
	static List<String> cookies() {
		synchronized (COOKIES) {
			// Returns a copy built under the lock, so callers can iterate it without holding
			// COOKIES.
			List<String> l = new ArrayList<String>();
			for (Map.Entry<String, String> e : COOKIES.entrySet())
				l.add(e.getKey() + "=" + e.getValue());
			return l;
		}
	}

	/** 读回持久化的 cookie（不覆盖进程内已有的） */
	static void loadCookies(Context ctx) {
		// Holds one "name=value" per line, as saveCookies writes it. A missing value gives "",
		// which splits into one empty entry that putCookie skips because it has no '='.
		String s = ctx.getSharedPreferences(COOKIE_PREF, 0).getString(COOKIE_KEY, "");
		synchronized (COOKIES) {
			for (String c : s.split("\n"))
				putCookie(c, false);
		}
	}

	static void saveCookies(Context ctx) {
		StringBuilder sb = new StringBuilder();
		// Each cookie ends with '\n', so a=1 and b=2 are stored as "a=1\nb=2\n". String.split
		// drops the trailing empty piece when the text is read back.
		for (String c : cookies())
			sb.append(c).append('\n');
		SharedPreferences.Editor ed = ctx.getSharedPreferences(COOKIE_PREF, 0).edit();
		ed.putString(COOKIE_KEY, sb.toString());
		ed.commit();
	}

	private static void putCookie(String setCookie, boolean replace) {
		// Only the text before the first ';' counts, so attributes such as Path are dropped. For
		// example, "SID=abc; Path=/" gives the name SID and the value abc.
		String pair = setCookie.split(";")[0].trim();
		int i = pair.indexOf('=');
		// A pair with no '=' or one that starts with '=' (i <= 0) has no name and is ignored.
		if (i <= 0)
			return;
		// replace is true for server replies, so a newer value wins. It is false on load, so
		// cookies already in the live session keep their values.
		String name = pair.substring(0, i);
		if (replace || !COOKIES.containsKey(name))
			COOKIES.put(name, pair.substring(i + 1));
	}

	/**
	 * 发一个请求，返回应答正文。data 为 null 时发 GET，否则 POST data（contentType 类型）。
	 */
	protected String execute(String url, byte[] data, String contentType) throws ViException {
		HttpURLConnection con = null;
		try {
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			con.setUseCaches(false);
			// Snapshot taken before connecting. The header is added only when there is at least
			// one cookie and the request host equals the host of the fetchStore URL, compared
			// ignoring case.
			List<String> cs = cookies();
			// 会话 cookie 只发给应用服务器（基地址的主机）
			if (!cs.isEmpty() && u.getHost().equalsIgnoreCase(new URL(HttpURLPool.fetchStore(context)).getHost()))
				con.setRequestProperty("Cookie", String.join("; ", cs));
			// A non-null data array selects POST. A null array leaves the connection's default
			// method.
			if (data != null) {
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", contentType);
				OutputStream os = con.getOutputStream();
				os.write(data);
				os.close();
			}
			// getResponseCode sends the request and reads the status. It has to run before the
			// header fields and the body can be read.
			int status = con.getResponseCode();
			for (Map.Entry<String, List<String>> h : con.getHeaderFields().entrySet()) {
				// A case-insensitive match covers any spelling of the header name. The status
				// line's null key never matches.
				if (!"Set-Cookie".equalsIgnoreCase(h.getKey()))
					continue;
				synchronized (COOKIES) {
					for (String c : h.getValue())
						putCookie(c, true);
				}
				// Saved after merging, so the stored text already includes the cookies just
				// received.
				if (store)
					saveCookies(context);
			}
			// Replies of 400 and up are read from getErrorStream, which can be null; in that case
			// the body is "".
			InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
			body = in == null ? "" : read(in);
			// For example, a 404 whose body is {"message":"x"} throws ViException("x"), and a 204
			// with an empty body returns "".
			if (status < 200 || status >= 300)
				throw new ViException(failure(status, body));
			return body;
		} catch (ViException e) {
			// Rethrown unchanged, so the status failure built above is not wrapped in the
			// connection-failure message by the catch below.
			throw e;
		} catch (Exception e) {
			// Any other failure, such as a malformed URL, a timeout or an I/O error, gets the
			// fixed connection-failure message and keeps its cause.
			throw new ViException("无法连接服务器", e);
		} finally {
			// Runs on both success and failure, so every connection is released.
			if (con != null)
				con.disconnect();
		}
	}

	/** 失败应答的原因：正文 {"message":"..."} 的 message，否则 HTTP 状态 */
	private static String failure(int status, String text) {
		try {
			// A body that does not decode, decodes to null or has no message key falls through to
			// the status text.
			Object m = ivy.json.Json.decode(text, Map.class).get("message");
			if (m != null)
				return m.toString();
		} catch (Exception e) {
		}
		// For example, status 500 with an HTML body gives the server-error text ending in "(500)".
		return "服务器错误(" + status + ")";
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		in.close();
		// All bytes are gathered before decoding as UTF-8, so a multi-byte character split across
		// two 4096-byte reads still decodes whole.
		return out.toString("UTF-8");
	}
}

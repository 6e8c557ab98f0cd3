/*
 * Builds request addresses from one base URL. The simobile.base system property, checked on every
 * call, wins when set. Otherwise domain plus context from res/raw/http is read once and cached for
 * the process.
 */
package ivy.http;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用服务器的基地址：res/raw/http 的 domain + context；JVM 系统属性 simobile.base 给出时以它为准。
 */
public class HttpURLPool {

	public static final String BASE_PROPERTY = "simobile.base";

	private static String store;

	/** 基地址，如 http://host:port/mobile（末尾不带 /） */
	public static synchronized String fetchStore(Context ctx) {
		// Checked before the cache, so setting the property later still redirects every request,
		// as AccountJobsTest does.
		String override = System.getProperty(BASE_PROPERTY);
		if (override != null && override.length() > 0)
			return trim(override);
		if (store == null) {
			Properties p = new Properties();
			try {
				int id = ctx.getResources().getIdentifier("http", "raw", ctx.getPackageName());
				InputStream in = ctx.getResources().openRawResource(id);
				p.load(in);
				in.close();
			} catch (Exception e) {
				throw new IllegalStateException("res/raw/http 不可读", e);
			}
			// Missing keys become "", so an empty file gives an empty base. trim removes
			// whitespace and one trailing '/'.
			store = trim(p.getProperty("domain", "") + p.getProperty("context", ""));
		}
		return store;
	}

	/** path 为完整地址时原样返回，否则接在基地址后 */
	public static String url(Context ctx, String path) {
		if (path.startsWith("http://") || path.startsWith("https://"))
			return path;
		return fetchStore(ctx) + (path.startsWith("/") ? path : "/" + path);
	}

	private static String trim(String s) {
		s = s.trim();
		return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
	}
}

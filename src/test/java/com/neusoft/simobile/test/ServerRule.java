/*
 * Gives each test a fresh SiServer on a free local port and points the app's HTTP layer at it
 * through system properties, clearing them again afterwards. before also resets HTTP client
 * context and the FileProvider cache so nothing from an earlier test leaks in. login posts
 * base64-encoded credentials to the login path and stores the returned user as remembered, so
 * tests can begin already logged in. waitFor and texts are static helpers; waitFor idles the main
 * looper in a loop, which is how replies from background threads reach their callbacks.
 */
package com.neusoft.simobile.test;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.server.SiServer;

import ivy.android.core.context.ContextHelper;
import ivy.android.func.login.BaseLoginActivity;
import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;
import ivy.http.HttpUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The one shared test helper: starts the server stand-in on a free port of 127.0.0.1 for each test,
 * points the app at it (system property simobile.base, and http.proxyHost/http.proxyPort so the
 * module hosts reach it too), logs a seeded person in, and runs the main looper until a condition
 * holds. Use as {@code @Rule public ServerRule server = new ServerRule();}.
 */
public class ServerRule extends ExternalResource {

	/** Seeded people: ID number and password (stubs/server/seed.json) */
	public static final String ID_1 = "150102198001011236", PASSWORD_1 = "zjg123456";
	public static final String ID_2 = "150204196507154022", PASSWORD_2 = "wxl654321";
	public static final String ID_3 = "150121197803124624", PASSWORD_3 = "lgy246810"; // a resident (type 3)

	/**
	 * Public so tests can read the server's stored data and sessions directly.
	 */
	public SiServer server;

	@Override
	protected void before() throws Throwable {
		// Cleared before each test so context kept from an earlier test is not carried into
		// requests to the new server.
		ivy.http.CHttpClient.clearContext();
		// FileProvider keeps each authority's roots in a static cache, which would point into the
		// data folder of an earlier test: every test starts with an empty cache, as an app start does
		java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((java.util.Map<?, ?>) cache.get(null)).clear();
		// Port 0 asks for any free port; base and port then report the one chosen, so properties
		// are set only after start.
		server = new SiServer().start(0);
		System.setProperty(HttpURLPool.BASE_PROPERTY, server.base());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@Override
	protected void after() {
		// ExternalResource runs after even when the test fails, so the server is stopped and the
		// properties cleared before the next test.
		server.stop();
		System.clearProperty(HttpURLPool.BASE_PROPERTY);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Logs the person in as the login screen does (BaseLoginActivity.sendToLogin), without the
	 * screen: the session cookie is kept and the user stored (remembered) through ContextHelper.
	 */
	public NMSessionUser login(Context ctx, String idno, String password) throws Exception {
		// All stored HTTP state is cleared first, so the new session does not mix with an earlier
		// one.
		HttpUtil.clearAll(ctx);
		Map<String, String> body = new LinkedHashMap<>();
		body.put("un", b64(idno));
		body.put("up", b64(password));
		CJsonHttp http = new CJsonHttp(ctx);
		// With storing on, the session cookie from the login reply is kept for later calls.
		http.setStore(true);
		http.sendJson(HttpURLPool.url(ctx, BaseLoginActivity.LOGIN_PATH), body);
		NMSessionUser user = http.decode(NMSessionUser.class);
		// The user keeps the base64 form of the password, the same string that was sent.
		user.setUp(body.get("up"));
		user.setRem(true);
		ContextHelper.saveUserContext(ctx, user);
		// The login flag is set only after the user is saved, so code that sees the flag finds a
		// stored user.
		LoginUtil.setLogin(ctx, true);
		return user;
	}

	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the main looper (replies come back through it) until cond holds; fails after 10 s */
	/** The texts of the shown text views of a screen, joined */
	public static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The texts of the shown text views under v, joined */
	public static String texts(View v) {
		// Recursion stops at any view that is not VISIBLE, so a hidden or gone group hides its
		// whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	public static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// The 10 s limit is checked after each try, so cond gets a last check past the deadline
		// before the failure.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first lets callbacks posted by background threads run before cond is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}
}

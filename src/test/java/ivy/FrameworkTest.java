/*
 * Robolectric tests that send requests through HttpInTheView.send to the server ServerRule
 * provides and check which INetworkView callbacks arrive, in what order and with what argument.
 * Each test builds a recording screen with view(), sends an HttpBox, then polls ServerRule.waitFor
 * until the expected callback name appears before it asserts. The calls and args lists are the
 * state shared by the proxy and the assertions. JUnit makes a new instance for each test, so both
 * lists start empty every time.
 */
package ivy;

import android.content.Context;
import android.os.Handler;

import com.neusoft.simobile.test.ServerRule;

import ivy.android.core.context.data.AppUser;
import ivy.android.core.handler.NetworkHandler;
import ivy.android.core.view.INetworkView;
import ivy.android.http.HttpBox;
import ivy.android.http.HttpInTheView;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules every network screen rests on: how replies, failures and the session reach it. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	@Rule
	public ServerRule server = new ServerRule();

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Each entry is a method name plus its argument count, so doResponse with one argument is
	 * recorded as doResponse1 and with two as doResponse2. args takes the first argument, or null,
	 * at the same index, which is why args.get(calls.indexOf(...)) finds the matching value.
	 */
	private final List<String> calls = new ArrayList<>();
	private final List<Object> args = new ArrayList<>();

	/** A screen that records which INetworkView methods the framework calls, with what. */
	private INetworkView view() {
		// The one-element array breaks a cycle. The proxy must exist before a NetworkHandler can
		// be built around it, yet the lambda has to return that handler, so the slot is filled in
		// after the proxy is made.
		Handler[] handler = new Handler[1];
		INetworkView v = (INetworkView) Proxy.newProxyInstance(INetworkView.class.getClassLoader(),
				new Class<?>[] { INetworkView.class }, (p, m, a) -> {
					calls.add(m.getName() + (a == null ? 0 : a.length));
					args.add(a == null ? null : a[0]);
					switch (m.getName()) {
					case "getHttpHandler": return handler[0];
					case "isAlive": case "isThreadAlive": case "syncNetworking": return true;
					default: return null;
					}
				});
		handler[0] = new NetworkHandler(v);
		return v;
	}

	/**
	 * Both values are Base64 of their UTF-8 bytes, under the keys un and up; the LinkedHashMap
	 * keeps that order when the map is iterated.
	 */
	private static Map<String, String> login(String un, String pw) {
		Map<String, String> m = new LinkedHashMap<>();
		m.put("un", Base64.getEncoder().encodeToString(un.getBytes(StandardCharsets.UTF_8)));
		m.put("up", Base64.getEncoder().encodeToString(pw.getBytes(StandardCharsets.UTF_8)));
		return m;
	}

	@Test
	public void replyReachesBothDoResponseForms() throws Exception {
		HttpInTheView.send(ctx, view(), new HttpBox("/login.do", login(ServerRule.ID_1, ServerRule.PASSWORD_1), 1000),
				AppUser.class, null);
		ServerRule.waitFor(() -> calls.contains("doResponse2"));
		// indexOf gives the first recorded call of each name. These checks therefore require the
		// progress to be hidden before the one-argument doResponse, which itself comes before the
		// two-argument form.
		int one = calls.indexOf("doResponse1"), two = calls.indexOf("doResponse2");
		assertTrue(calls.indexOf("startProgress1") < calls.indexOf("hideProgress1"));
		assertTrue(calls.indexOf("hideProgress1") < one && one < two);
		AppUser user = (AppUser) args.get(one);
		assertEquals("张建国", user.getName());
		assertEquals("13904710001", user.getUn());
		assertEquals(user, args.get(two));
	}

	@Test
	public void failureReachesDoNetworkErrorWithServerMessage() throws Exception {
		HttpInTheView.send(ctx, view(), new HttpBox("/login.do", login(ServerRule.ID_1, "wrong"), 1000),
				AppUser.class, null);
		ServerRule.waitFor(() -> calls.contains("doNetworkError1"));
		assertEquals("用户名或密码错误", args.get(calls.indexOf("doNetworkError1")));
		assertTrue(!calls.contains("doResponse1"));
	}

	@Test
	public void sessionCookieGoesWithNextCall() throws Exception {
		server.server.on("/whoami.do", call -> call.requirePerson().get("name").asText());
		INetworkView v = view();
		HttpInTheView.send(ctx, v, new HttpBox("/whoami.do", null, 5), String.class, null);
		ServerRule.waitFor(() -> calls.contains("doNetworkError1"));
		assertEquals("请先登录", args.get(calls.indexOf("doNetworkError1")));

		server.login(ctx, ServerRule.ID_2, ServerRule.PASSWORD_2);
		// The same view is reused, so calls still holds the earlier doNetworkError1; waiting for
		// doResponse2 is what tells this second reply apart.
		HttpInTheView.send(ctx, v, new HttpBox("/whoami.do", null, 5), String.class, null);
		ServerRule.waitFor(() -> calls.contains("doResponse2"));
		assertEquals("王秀兰", args.get(calls.indexOf("doResponse2")));
	}
}

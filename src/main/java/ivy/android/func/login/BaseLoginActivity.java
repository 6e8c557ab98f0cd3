/*
 * Logs in on a worker thread and reports back through netHandler, so the NetWorkActivity hooks see
 * the same START, then DONE or FAIL, order as any other request. The saved user is written before
 * DONE is sent, so doResponse and later screens can read it back from ContextHelper.
 */
package ivy.android.func.login;

import android.os.Message;

import ivy.android.acitivy.core.NetWorkActivity;
import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;
import ivy.android.core.handler.NetworkHandler;
import ivy.basic.ViException;
import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录界面：sendToLogin 把用户名和密码（均为 Base64）POST 到 LOGIN_PATH，服务端以会话 cookie
 * 建立会话并回登录用户；用户连同密码和"记住"标志存入 ContextHelper，然后 doResponse(用户)，失败 doNetworkError(原因)。
 */
public class BaseLoginActivity extends NetWorkActivity {

	/** 登录路径（基地址下） */
	public static final String LOGIN_PATH = "/login.do";

	public <T extends AppUser> void sendToLogin(String un, String up, final boolean remember,
			final Class<T> type) {
		// LinkedHashMap keeps un ahead of up in iteration order.
		final Map<String, String> body = new LinkedHashMap<String, String>();
		body.put("un", un);
		body.put("up", up);
		final String url = HttpURLPool.url(this, LOGIN_PATH);
		// START is posted before the thread starts, so progress is shown before any result can
		// arrive.
		netHandler.sendEmptyMessage(NetworkHandler.START);
		new Thread() {
			@Override
			public void run() {
				Message m;
				try {
					CJsonHttp http = new CJsonHttp(BaseLoginActivity.this);
					http.setStore(true);
					http.sendJson(url, body);
					T user = http.decode(type);
					// A reply that decodes to null is reported through FAIL, like any other
					// ViException.
					if (user == null)
						throw new ViException("登录失败");
					// The value of up is stored exactly as passed in, together with the remember
					// flag.
					user.setUp(body.get("up"));
					user.setRem(remember);
					ContextHelper.saveUserContext(BaseLoginActivity.this, user);
					m = netHandler.obtainMessage(NetworkHandler.DONE, user);
				} catch (ViException e) {
					m = netHandler.obtainMessage(NetworkHandler.FAIL, e.getMessage());
				}
				// The message is sent from the worker thread and handled on the main looper, where
				// the hooks can touch views.
				netHandler.sendMessage(m);
			}
		}.start();
	}
}

/*
 * Runs a screen's JSON request off the main thread and reports it as Handler messages. send marks
 * the view busy and hands over to request. request posts START, then sends the POST or GET on a
 * new thread with the given CJsonHttp and decodes the reply. It then posts DONE with the result or
 * FAIL with a reason. All three messages carry box.code in arg1, so one handler can tell several
 * requests apart.
 */
package ivy.android.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ivy.android.core.handler.NetworkHandler;
import ivy.android.core.view.INetworkView;
import ivy.basic.ViException;
import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;

import org.codehaus.jackson.type.TypeReference;

/**
 * 界面发出的 JSON 请求：在后台线程中完成，结果经 view 的 Handler（NetworkHandler）回到主线程。
 */
public class HttpInTheView {

	public static <T> void send(Context ctx, INetworkView view, HttpBox box,
			Class<T> valueType, TypeReference<T> typer) {
		view.setNetworking(true);
		request(ctx, new CJsonHttp(ctx), view.getHttpHandler(), box, valueType, typer, false);
	}

	public static <T> void postJson(Context ctx, INetworkView view, HttpBox box,
			Class<T> valueType, TypeReference<T> typer) {
		send(ctx, view, box, valueType, typer);
	}

	/**
	 * 向 handler 发 START，然后在后台线程中 POST（get 为 true 时 GET）box，
	 * 成功发 DONE（obj 为解码结果），失败发 FAIL（obj 为原因）；arg1 均为 box.code。
	 */
	public static void request(Context ctx, final CJsonHttp http, final Handler handler,
			final HttpBox box, final Class<?> valueType, final TypeReference<?> typer, final boolean get) {
		// The address is resolved on the calling thread. A res/raw/http that cannot be read
		// therefore throws IllegalStateException here, before any message is sent.
		final String url = HttpURLPool.url(ctx, box.url);
		handler.sendMessage(Message.obtain(handler, NetworkHandler.START, box.code, 0));
		new Thread() {
			@Override
			public void run() {
				Message m;
				try {
					if (get)
						http.get(url);
					else
						http.sendJson(url, box.param);
					// typer wins when both are given. With neither, decode receives a null Class
					// and returns the raw reply text.
					Object r = typer != null ? http.decode(typer) : http.decode(valueType);
					m = Message.obtain(handler, NetworkHandler.DONE, box.code, 0, r);
				} catch (Exception e) {
					// A ViException already carries a reason meant for users and is passed on as
					// it is. Any other exception gets the generic failure prefix.
					m = Message.obtain(handler, NetworkHandler.FAIL, box.code, 0,
							e instanceof ViException ? e.getMessage() : "请求失败：" + e);
				}
				handler.sendMessage(m);
			}
		}.start();
	}
}

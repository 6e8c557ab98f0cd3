/*
 * Same flow as HttpInTheView.send, but with FXHCJsonHttp and an added GET variant.
 */
package si.mobile.util;

import android.content.Context;

import ivy.android.core.view.INetworkView;
import ivy.android.http.HttpBox;
import ivy.android.http.HttpInTheView;

import org.codehaus.jackson.type.TypeReference;

/**
 * 界面的请求（send 为 POST JSON，getFXH 为 GET，参数在 url 的查询串里），结果经 view 的 Handler 回到主线程。
 */
public class FXHHttpInTheView {

	public static <T> void send(Context ctx, INetworkView view, HttpBox box,
			Class<T> valueType, TypeReference<T> typer) {
		view.setNetworking(true);
		HttpInTheView.request(ctx, new FXHCJsonHttp(ctx), view.getHttpHandler(), box, valueType, typer, false);
	}

	public static <T> void getFXH(Context ctx, INetworkView view, HttpBox box,
			Class<T> valueType, TypeReference<T> typer) {
		view.setNetworking(true);
		// The GET never sends box.param, so anything the server needs must be in box.url.
		HttpInTheView.request(ctx, new FXHCJsonHttp(ctx), view.getHttpHandler(), box, valueType, typer, true);
	}
}

/*
 * Base activity for JSON requests. sendJsonRequest passes the request and netHandler to
 * HttpInTheView. netHandler then turns START, DONE and any other message into the hook methods,
 * which do nothing by default except the error toast. Subclasses override the hooks; results that
 * arrive while the activity is finishing are dropped.
 */
package ivy.android.acitivy.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import ivy.android.core.handler.NetworkHandler;
import ivy.android.http.HttpBox;
import ivy.android.http.HttpInTheView;
import ivy.http.CJsonHttp;

/**
 * 发 JSON 请求的界面：请求期间 startProgress()/hideProgress()，成功 doResponse(结果)，失败 doNetworkError(原因)。
 */
public class NetWorkActivity extends Activity {

	/** 在主线程上接收请求进度和结果 */
	protected final Handler netHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// START only shows progress. Every other message hides it first, so hideProgress still
			// runs when the result is dropped.
			if (msg.what == NetworkHandler.START) {
				startProgress();
				return;
			}
			hideProgress();
			if (isFinishing())
				return;
			// Any code other than DONE, FAIL included, goes to doNetworkError.
			if (msg.what == NetworkHandler.DONE)
				doResponse(msg.obj);
			else
				doNetworkError(msg.obj);
		}
	};

	/** POST httpParam 的 JSON 到基地址下的 uri，应答解码为 valueType */
	public <T> void sendJsonRequest(String uri, Object httpParam, Class<T> valueType) {
		HttpInTheView.request(this, new CJsonHttp(this), netHandler, new HttpBox(uri, httpParam, 0),
				valueType, null, false);
	}

	public void startProgress() {
	}

	public void hideProgress() {
	}

	public void doResponse(Object response) {
	}

	/** 默认把原因提示给用户 */
	public void doNetworkError(Object response) {
		// A null reason shows no toast.
		if (response != null)
			toastMessage(response.toString());
	}

	protected void toastMessage(String mes) {
		// Uses the application context, so the toast does not hold on to this activity.
		Toast.makeText(getApplicationContext(), mes, Toast.LENGTH_SHORT).show();
	}
}

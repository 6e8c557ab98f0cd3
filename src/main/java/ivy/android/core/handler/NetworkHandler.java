/*
 * Handler that runs on the main looper and relays request messages to an INetworkView.
 */
package ivy.android.core.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ivy.android.core.view.INetworkView;

/**
 * 把网络请求的进度和结果带回主线程交给界面：START 打开进度；DONE 关闭进度后先 doResponse(r)
 * 再 doResponse(r, code)；FAIL 关闭进度后 doNetworkError(原因)。界面已不在（isAlive 为 false）时丢弃结果。
 */
public class NetworkHandler extends Handler {

	public static final int START = 1;
	public static final int DONE = 2;
	public static final int FAIL = 3;

	private final INetworkView view;

	public NetworkHandler(INetworkView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 is the caller's request code. It is passed unchanged to the progress and response
		// hooks, so one view can tell its requests apart.
		int code = msg.arg1;
		if (msg.what == START) {
			view.startProgress(code);
			return;
		}
		// The networking flag is cleared before the alive check, so a dropped result still frees
		// the view for its next request.
		view.setNetworking(false);
		view.hideProgress(code);
		if (!view.isAlive())
			return;
		if (msg.what == DONE) {
			view.doResponse(msg.obj);
			view.doResponse(msg.obj, code);
		} else if (msg.what == FAIL) {
			view.doNetworkError(msg.obj);
		}
	}
}

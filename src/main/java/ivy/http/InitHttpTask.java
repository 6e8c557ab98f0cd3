/*
 * Reads the base URL before the cookies, so an unreadable res/raw/http throws and the cookies are
 * not restored.
 */
package ivy.http;

import android.content.Context;

/**
 * 启动时在后台读入服务器基地址和上次保存的会话 cookie。
 */
public class InitHttpTask implements Runnable {

	private final Context context;

	public InitHttpTask(Context context) {
		// Keeps only the application context, so a long run holds on to no Activity.
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		HttpURLPool.fetchStore(context);
		CHttpClient.loadCookies(context);
	}
}

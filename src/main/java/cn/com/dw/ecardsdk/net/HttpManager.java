/*
 * Single entry point for form posts. doPost turns a map into a URL-encoded form body, sends it
 * asynchronously on the shared OkHttp client, and turns the outcome on OkHttp's callback thread
 * into one listener call posted to the main looper. Transport failures, read failures and non-2xx
 * codes all become onError with a fixed message; only a 2xx answer reaches onSuccess, with the
 * whole body as text.
 */
package cn.com.dw.ecardsdk.net;

import android.os.Handler;
import android.os.Looper;

import cn.com.dw.ecardsdk.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts forms with the client set up by ECardSDK.init and reports on the main thread: the body of
 * a successful answer, or a message for a failed one.
 */
public class HttpManager {

    private static final HttpManager instance = new HttpManager();

    /**
     * Bound to the main looper, so both listener methods run on the UI thread whatever thread
     * OkHttp calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return instance;
    }

    /**
     * The tag is set on the request so that requests of one caller can be told apart; null values
     * in the form are sent as empty strings.
     */
    public void doPost(String url, Map<String, String> params, Object tag, final onResponseListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        // The client is fetched for each request, so a later OkHttpUtils.initClient affects every
        // request sent after it.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError("网络连接失败，请稍后重试", listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read before the status check, so a failed answer's body is
                    // consumed and dropped. The finally block closes the response on every path,
                    // including the early return.
                    final String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // Only the status code reaches the caller: a 500 answer gives an error
                        // message ending in (500).
                        deliverError("请求失败(" + response.code() + ")", listener);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError("网络连接失败，请稍后重试", listener);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final String message, final onResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(message);
            }
        });
    }

    public interface onResponseListener {
        void onError(String error);

        void onSuccess(String result);
    }
}

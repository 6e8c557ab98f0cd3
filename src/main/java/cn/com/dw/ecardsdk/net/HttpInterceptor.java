/*
 * Measures wall-clock time around chain.proceed, so the logged figure covers everything further
 * down the chain, including the wait for the server.
 */
package cn.com.dw.ecardsdk.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request of the e-card client with its status code and time taken.
 */
public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // If proceed throws, the exception passes straight up and nothing is logged for that
        // request.
        Response response = chain.proceed(request);
        Log.d("ecard", request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}

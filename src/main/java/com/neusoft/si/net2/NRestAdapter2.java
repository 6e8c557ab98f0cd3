/*
 * Builds a Retrofit service of type T whose HTTP client is set up through chained calls. Each
 * constructor fixes the base URL and a converter. It then applies a 60-second connect and read
 * timeout and retry on connection failure to a shared OkHttp builder. setTimeout, setCookieJar and
 * setInterceptor change that builder, so they take effect only if called before create(). create()
 * builds a fresh client from the builder, attaches it to the kept Retrofit builder and returns the
 * service proxy, or null when no network is available.
 */
package com.neusoft.si.net2;

import android.content.Context;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.NetworkUtil;
import com.neusoft.simobile.simplestyle.view.MyAlertDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class NRestAdapter2<T> {
    private Context context;
    private String url;
    private MyAlertDialog dialog;

    private OkHttpClient okHttpClient;
    private OkHttpClient.Builder okHttpBuilder;
    private Retrofit.Builder retrofitBuilder;
    private Class<T> cls;

    public NRestAdapter2(Context context, String url, Class<T> cls) {
        this.context = context;
        this.url = url;
        this.cls = cls;

        // With this constructor getOkHttpClient returns this default client until create()
        // replaces it; the other constructor leaves the field null until then.
        okHttpClient = new OkHttpClient();
        okHttpBuilder = okHttpClient.newBuilder();
        initOkHttpClient();

        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(url).addConverterFactory(JacksonConverterFactory.create(JsonUtil.om));
    }

    public NRestAdapter2(Context context, String url, Converter.Factory converterFactory, Class<T> cls) {
        this.context = context;
        this.url = url;
        this.cls = cls;

        okHttpBuilder = new OkHttpClient().newBuilder();
        initOkHttpClient();

        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(url).addConverterFactory(converterFactory);
    }

    private void initOkHttpClient() {
        setTimeout(60); // 连接超时和读取都超时 60s
        okHttpBuilder.retryOnConnectionFailure(true);
    }

    /**
     * True means there is no network, which makes create() return null.
     */
    private boolean initNetworkStatus() {
        return !NetworkUtil.isNetworkAvailable(context);
    }

    public NRestAdapter2<T> setTimeout(int timeout) {
        okHttpBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }

    public NRestAdapter2<T> setCookieJar(CookieJar cookieJar) {
        okHttpBuilder.cookieJar(cookieJar);
        return this;
    }

    /**
     * Adds rather than replaces, so calling it twice keeps both interceptors, run in the order
     * they were added.
     */
    public NRestAdapter2<T> setInterceptor(Interceptor interceptor) {
        okHttpBuilder.addInterceptor(interceptor);
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    public Retrofit.Builder getRestAdapterBuilder() {
        return this.retrofitBuilder;
    }

    public T create() {
        if (initNetworkStatus()) {
            return null;
        }
        okHttpClient = okHttpBuilder.build();
        return retrofitBuilder.client(okHttpClient).build().create(cls);
    }

}

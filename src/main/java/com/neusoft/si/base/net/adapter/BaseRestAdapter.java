/*
 * Builds a Retrofit1 RestAdapter proxy over a single OkHttp2 client for a host and path given
 * without a scheme. The constructor takes the client from HttpsConnectManager and falls back to a
 * default client if that throws. It then runs the subclass hook initConfig and sets a
 * JacksonConverter and an http or https endpoint on the RestAdapter builder. The setters change
 * the shared client directly and return this for chaining. create() calls noNetwork and returns
 * null when there is no network; otherwise it wraps the client and builds the proxy.
 */
package com.neusoft.si.base.net.adapter;

import android.content.Context;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.NetworkUtil;
import com.neusoft.si.base.net.converter.JacksonConverter;
import com.neusoft.si.base.net.https.HttpsConnectManager;
import com.neusoft.si.base.net.interceptor.BaseRetryInterceptor;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * 获取远端访问实例, okhttp2.0 + retrofit1.0
 *
 * @param <T> 远端服务接口类型
 */
@Deprecated
public abstract class BaseRestAdapter<T> implements RestAdapterHandler {

    /**
     * Mutable OkHttp2 client shared by the setters and wrapped into an OkClient on each create().
     */
    private OkHttpClient client;
    private RestAdapter.Builder builder;

    private Context context;
    private String url;
    private Class<T> cls;

    /**
     * @param context  上下文
     * @param url      请求的URL
     * @param cls      服务接口类
     */
    public BaseRestAdapter(Context context, String url, Class<T> cls){
        this.context = context;
        this.url = url;
        this.cls = cls;
        try {
            client = HttpsConnectManager.getInstance().build(url);
        } catch (Exception e) {
            LogUtil.e(BaseRestAdapter.class, e.getMessage());
            client = new OkHttpClient();
        }
        // The hook runs before builder is assigned, so an override sees getOkHttpClient() set but
        // getRestAdapterBuilder() still null.
        initConfig();
        builder = new RestAdapter.Builder();
        try {
            if (HttpsConnectManager.getInstance().isHttps(url)) {
                builder
                        .setConverter(new JacksonConverter())
                        .setEndpoint("https://" + url);
            } else {
                builder
                        .setConverter(new JacksonConverter())
                        .setEndpoint("http://" + url);
            }
        } catch (Exception e) {
            LogUtil.e(BaseRestAdapter.class, e.getMessage());
            builder.setConverter(new JacksonConverter())
                    .setEndpoint("http://" + url);
        }
    }

    /**
     * 设置超时时间
     *
     * @param timeOut 超时时间(s)
     * @return 之后可以重复设置配置信息
     */
    public BaseRestAdapter<T> setTimeOut(int timeOut){
        // Only the connect and read timeouts are set here; the write timeout keeps the client's
        // default.
        client.setConnectTimeout(timeOut, TimeUnit.SECONDS);
        client.setReadTimeout(timeOut, TimeUnit.SECONDS);
        return this;
    }

    /**
     * 设置COOKIE
     *
     * @param retryInterceptor BaseRetryInterceptor COOKIE设置拦截器的子类的具体对象
     * @param <D>              网络请求拦截器的具体类型
     * @return 之后可以重复设置配置信息
     */
    public <D extends BaseRetryInterceptor> BaseRestAdapter<T> setCookie(D retryInterceptor){
        // Added to the client's interceptor list, so interceptors run in the order setCookie is
        // called.
        client.interceptors().add(retryInterceptor);
        return this;
    }

    /**
     * 获取网络请求
     *
     * @return okHttpClient 网络请求
     */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * 获取RestAdapterBuilder
     *
     * @return RestAdapterBuilder
     */
    public RestAdapter.Builder getRestAdapterBuilder() {
        return builder;
    }

    /**
     * 生成远端访问实例
     *
     * @return 远端访问接口实例，无网络时返回null
     */
    public T create(){
        T result = null;
        if(initNetworkStatus()) {
            return result;
        }
        // Each call wraps the same client in a new OkClient and builds a new RestAdapter, so every
        // proxy shares that client's settings.
        OkClient clent = new OkClient(client);
        builder.setClient(clent);
        result = builder.build().create(cls);
        return result;
    }

    /**
     * 判断网路状态
     * @return 是否断开网络连接
     */
    private boolean initNetworkStatus() {
        boolean result = false;
        if (!NetworkUtil.isNetworkAvailable(context)) {
            result = true;
            noNetwork(context);
        }
        return result;
    }
}

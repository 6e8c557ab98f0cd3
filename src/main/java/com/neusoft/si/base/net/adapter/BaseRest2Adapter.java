/*
 * Builds a Retrofit2 service proxy over an OkHttp3 client for a host and path given without a
 * scheme. The constructor first asks HttpsConnect2Manager for a client builder for the url and
 * falls back to a plain builder if that throws. It then runs the subclass hook initConfig. Next it
 * prepares a Retrofit builder with a Jackson converter on JsonUtil.om and an http or https base
 * URL. The chainable setters all change the one shared OkHttp builder, so they must be called
 * before create(). create() checks connectivity and, when the network is down, calls the noNetwork
 * hook and returns null instead of a proxy.
 */
package com.neusoft.si.base.net.adapter;

import android.content.Context;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.NetworkUtil;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;
import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * 获取远端访问实例, okhttp3.0 + retrofit2.0
 *
 * @param <T> 远端服务接口类型
 */
public abstract class BaseRest2Adapter<T> implements Rest2AdapterHandler {

    /**
     * Shared OkHttp3 builder that every setter mutates; create() builds a new client from whatever
     * state it holds at that moment.
     */
    private OkHttpClient.Builder okhttpClientBuilder;
    private Retrofit.Builder retrofitBuilder;

    private Context context;
    private String url;
    private Class<T> cls;

    /**
     * @param context  上下文
     * @param url      请求的URL
     * @param cls      服务接口类
     */
    public BaseRest2Adapter(Context context, String url, Class<T> cls){
        this.context = context;
        this.url = url;
        this.cls = cls;
        try {
            // Any exception from the HTTPS manager is logged and replaced by a default builder, so
            // construction does not stop here and requests use OkHttp defaults.
            okhttpClientBuilder = HttpsConnect2Manager.getInstance().build(url);
        } catch (Exception e) {
            LogUtil.e(BaseRest2Adapter.class, e.getMessage());
            okhttpClientBuilder = new OkHttpClient.Builder();
        }
        // The hook runs before retrofitBuilder is assigned, so an override sees
        // getOkHttpClientBuilder() set but getRetrofitBuilder() still null; fields a subclass
        // assigns in its own constructor are not yet set either.
        initConfig();
        retrofitBuilder = new Retrofit.Builder();
        try {
            if (HttpsConnect2Manager.getInstance().isHttps(url)) {
                retrofitBuilder
                        .addConverterFactory(JacksonConverterFactory.create(JsonUtil.om))
                        .baseUrl("https://" + url);
            } else {
                retrofitBuilder
                        .addConverterFactory(JacksonConverterFactory.create(JsonUtil.om))
                        .baseUrl("http://" + url);
            }
        } catch (Exception e) {
            LogUtil.e(BaseRest2Adapter.class, e.getMessage());
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create(JsonUtil.om))
                    .baseUrl("http://" + url);
        }
    }

    /**
     * 设置超时时间
     *
     * @param timeOut 超时时间(s)
     * @return 之后可以重复设置配置信息
     */
    public BaseRest2Adapter<T> setTimeOut(int timeOut){
        // One value in seconds is used for connect, write and read; a later call replaces all
        // three, e.g. setTimeOut(30) then setTimeOut(10) leaves 10 s each.
        okhttpClientBuilder.connectTimeout(timeOut, TimeUnit.SECONDS);
        okhttpClientBuilder.writeTimeout(timeOut, TimeUnit.SECONDS);
        okhttpClientBuilder.readTimeout(timeOut, TimeUnit.SECONDS);
        return this;
    }

    /**
     * 设置日志
     *
     * @param loggingInterceptor 日志的拦截器的具体对象
     * @return 之后可以重复设置配置信息
     */
    public BaseRest2Adapter<T> setLogging(HttpLoggingInterceptor loggingInterceptor){
        // Added to the application interceptor list, so interceptors run in the order these
        // setters are called.
        okhttpClientBuilder.interceptors().add(loggingInterceptor);
        return this;
    }

    /**
     * 设置COOKIE
     *
     * @param retry2Interceptor BaseRetry2Interceptor COOKIE设置拦截器的子类的具体对象
     * @param <D>               网络请求拦截器的具体类型
     * @return 之后可以重复设置配置信息
     */
    public <D extends BaseRetry2Interceptor> BaseRest2Adapter<T> setCookie(D retry2Interceptor){
        okhttpClientBuilder.interceptors().add(retry2Interceptor);
        return this;
    }

    /**
     * 获取网络请求builder
     *
     * @return okHttpClientBuilder 网络请求builder
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return okhttpClientBuilder;
    }

    /**
     * 获取RestAdapterBuilder
     *
     * @return RestAdapterBuilder
     */
    public Retrofit.Builder getRetrofitBuilder() {
        return retrofitBuilder;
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
        // The client is built from the builder only here, so setters called after create() take
        // effect only on the next create().
        retrofitBuilder.client(okhttpClientBuilder.build());
        result = retrofitBuilder.build().create(cls);
        return result;
    }

    /**
     * 判断网路状态
     * @return 是否断开网络连接
     */
    private boolean initNetworkStatus() {
        // true means the network is unavailable; the noNetwork hook is called as a side effect
        // before returning.
        boolean result = false;
        if (!NetworkUtil.isNetworkAvailable(context)) {
            result = true;
            noNetwork(context);
        }
        return result;
    }
}

/*
 * OkHttp 2 version of the client factory for the Retrofit 1 stack. The HTTPS decision is left to
 * HttpsConnect2Manager, so one init call serves both stacks.
 */
package com.neusoft.si.base.net.https;

import com.squareup.okhttp.ConnectionSpec;
import com.squareup.okhttp.OkHttpClient;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp2 counterpart of HttpsConnect2Manager; uses the same host list.
 */
@Deprecated
public class HttpsConnectManager {

    private static final HttpsConnectManager INSTANCE = new HttpsConnectManager();

    private HttpsConnectManager() {
    }

    public static HttpsConnectManager getInstance() {
        return INSTANCE;
    }

    public boolean isHttps(String url) {
        return HttpsConnect2Manager.getInstance().isHttps(url);
    }

    /**
     * A new client for the host: HTTPS hosts allow only modern TLS.
     */
    public OkHttpClient build(String url) {
        // Unlike the OkHttp3 version, this returns a finished client set up through setters, with
        // the same 30-second timeouts.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        // The spec choice matches the OkHttp3 builder: TLS only for listed hosts, and cleartext or
        // TLS for all others.
        if (isHttps(url)) {
            client.setConnectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS));
        } else {
            client.setConnectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS));
        }
        return client;
    }
}

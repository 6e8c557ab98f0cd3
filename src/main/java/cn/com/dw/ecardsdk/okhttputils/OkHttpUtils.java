/*
 * Process-wide holder of the OkHttp client that HttpManager and RequestCall fetch for each
 * request. initClient can swap in a new holder at any time, and a null client passed there also
 * falls back to a default OkHttpClient.
 */
package cn.com.dw.ecardsdk.okhttputils;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client the SDK sends with; initClient replaces it.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static synchronized OkHttpUtils initClient(OkHttpClient okHttpClient) {
        instance = new OkHttpUtils(okHttpClient);
        return instance;
    }

    /**
     * Falls back to a default client when initClient has not run yet.
     */
    public static OkHttpUtils getInstance() {
        // Double-checked against the volatile field, so the default holder is built only once even
        // when threads race.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}

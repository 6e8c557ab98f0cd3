package com.neusoft.simobile.simplestyle.constants;

import android.content.Context;

import ivy.http.HttpURLPool;

public class Urls {
    /**
     * Base address of the mobile service: the one configurable base (res/raw/http, simobile.base).
     */
    public static String findUpdataUrl(Context ctx) {
        return HttpURLPool.fetchStore(ctx);
    }

}

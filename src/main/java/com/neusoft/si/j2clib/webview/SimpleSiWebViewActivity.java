/*
 * Activity that uses the base page-stack behaviour unchanged. Its static starter packs the URL and
 * title into intent extras, and the base onCreate finishes the activity if either one is empty.
 */
package com.neusoft.si.j2clib.webview;

import android.content.Context;
import android.content.Intent;

/**
 * webview用此
 * <p/>
 */
public class SimpleSiWebViewActivity extends TenBaseSiWebViewActivity {
    private final String TAG = SimpleSiWebViewActivity.class.getSimpleName();

    /**
     * 启动webview
     *
     * @param url
     * @param title
     */
    public static void startJ2CActivity(Context context, String url, String title) {
        Intent i = new Intent();
        i.setClass(context, SimpleSiWebViewActivity.class);
        i.putExtra(INTENT_PARAM_URL, url);//不能为null和空串
        i.putExtra(INTENT_PARAM_TITLE, title);
        context.startActivity(i);
    }


}

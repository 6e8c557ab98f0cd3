/*
 * Activity with the same page stack as the base. Its starter targets this class, and the factory
 * override makes every page an AppTenView.
 */
package com.neusoft.si.j2jarch.subs.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.neusoft.si.j2clib.webview.TenBaseSiWebViewActivity;
import com.neusoft.si.j2clib.webview.views.TenView;
import com.neusoft.si.j2jarch.subs.view.AppTenView;

public class AppSiWebViewActivity extends TenBaseSiWebViewActivity {

    private final String TAG = AppSiWebViewActivity.class.getSimpleName();

    /**
     * 启动webview
     *
     * @param url
     * @param title
     */
    public static void startJ2CActivity(Context context, String url, String title) {
        Intent i = new Intent();
        i.setClass(context, AppSiWebViewActivity.class);
        i.putExtra(INTENT_PARAM_URL, url);//不能为null和空串
        i.putExtra(INTENT_PARAM_TITLE, title);
        context.startActivity(i);
    }

    @Override
    protected TenView genTenView(Context context, String url, String id, String param, int type, String titleName) {
        // Both onCreate and receivedOpenSignal create pages through this method, so the root page
        // and every opened page are AppTenView instances filling the frame.
        AppTenView te = new AppTenView(this, url, id, param, type, titleName);
        te.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return te;
    }
}

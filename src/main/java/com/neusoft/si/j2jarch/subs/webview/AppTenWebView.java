/*
 * A TenWebView whose only change is the bridge client it builds: genCustomWebviewClient returns a
 * new AppWebViewClient made from this view and its context, so pages in this view get that
 * client's handling of tel: links and the login-page redirect.
 */
package com.neusoft.si.j2jarch.subs.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.neusoft.si.j2clib.webview.base.J2CBridgeWebViewClient;
import com.neusoft.si.j2clib.webview.views.TenWebView;
import com.neusoft.si.j2jarch.subs.webviewclient.AppWebViewClient;

public class AppTenWebView extends TenWebView {
    public AppTenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTenWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AppTenWebView(Context context) {
        super(context);
    }

    @Override
    protected J2CBridgeWebViewClient genCustomWebviewClient() {
        return new AppWebViewClient(getContext(), this);
    }

}

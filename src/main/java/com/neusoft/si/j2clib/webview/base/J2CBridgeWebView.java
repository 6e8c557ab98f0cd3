/*
 * BridgeWebView whose only change is to install J2CBridgeWebViewClient, built from this view's
 * context and the view itself, so tel: links are handled by that client.
 */
package com.neusoft.si.j2clib.webview.base;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class J2CBridgeWebView extends BridgeWebView {
    public J2CBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public J2CBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public J2CBridgeWebView(Context context) {
        super(context);
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {

        return new J2CBridgeWebViewClient(getContext(), this);
    }
}

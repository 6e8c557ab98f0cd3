/*
 * Bridge client that intercepts "tel:" URLs and opens them with an ACTION_VIEW intent started from
 * the stored context. The two-argument constructor is the one that sets that context.
 */
package com.neusoft.si.j2clib.webview.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class J2CBridgeWebViewClient extends BridgeWebViewClient {

    protected Context context;
    protected BridgeWebView webView;

    public J2CBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
        this.webView = webView;
    }

    public J2CBridgeWebViewClient(Context context, BridgeWebView webView) {
        super(webView);
        this.context = context;
        this.webView = webView;
    }

    @Override
    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        // Example: "tel:123" starts the intent and returns true; any other URL returns false.
        boolean res = false;
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            res = true;
        }
        return res;
    }
}

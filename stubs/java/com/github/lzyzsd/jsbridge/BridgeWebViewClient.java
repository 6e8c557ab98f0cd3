/*
 * Stand-in for lzyzsd JsBridge (com.github.lzyzsd.jsbridge), which no package registry serves.
 * Written from this app's calls: a WebView with a handler registry and the callback plumbing that
 * carries a page's call to the registered BridgeHandler and its answer back to the page.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets subclasses take over URLs in onCustomShouldOverrideUrlLoading and installs the page-side
 * bridge (window.WebViewJavascriptBridge) when a page has loaded.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return onCustomShouldOverrideUrlLoading(url);
    }

    /** True when the URL was handled here and must not be loaded. */
    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:" + BridgeWebView.PAGE_BRIDGE_JS);
    }
}

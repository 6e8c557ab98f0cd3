/*
 * Stand-in for lzyzsd JsBridge (com.github.lzyzsd.jsbridge), which no package registry serves.
 * Written from this app's calls: a WebView with a handler registry and the callback plumbing that
 * carries a page's call to the registered BridgeHandler and its answer back to the page.
 */
package com.github.lzyzsd.jsbridge;

/** Hands a handler's answer back to the page that called it. */
public interface CallBackFunction {
    void onCallBack(String data);
}

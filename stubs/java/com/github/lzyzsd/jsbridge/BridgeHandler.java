/*
 * Stand-in for lzyzsd JsBridge (com.github.lzyzsd.jsbridge), which no package registry serves.
 * Written from this app's calls: a WebView with a handler registry and the callback plumbing that
 * carries a page's call to the registered BridgeHandler and its answer back to the page.
 */
package com.github.lzyzsd.jsbridge;

/** Native side of one named bridge call. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

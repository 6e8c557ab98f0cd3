/*
 * A WebView client that works with CacheWebView. After a page finishes loading, it writes a web
 * archive to the view's stored path and tells the listener the URL: a missing cache is reported as
 * a save, and an expired one as an update. An error reported earlier blocks the save, links load
 * in the same view, and TLS errors cancel the load.
 */
package com.neusoft.si.base.ui.view.cachewebview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Saves the finished page as a web archive when the cache status asks for it, unless any load
 * error was reported first; a page reached from it by a link is not saved.
 */
public class CacheWebViewClient extends WebViewClient {
    private CacheWebViewListener listener;
    private CacheStatus status;
    /**
     * Cleared by onReceivedError and never set back, so one error stops any save made by this
     * client.
     */
    private boolean res = true;
    /**
     * Set before saving, so later onPageFinished calls, such as for followed links, save nothing.
     */
    private boolean saved = false;

    public CacheWebViewClient(CacheStatus status, CacheWebViewListener listener){
        this.status = status;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView webView, String url){
        if (res && !saved){
            saved = true;
            switch(status){
                case unExist:
                    // The cast requires the view to be a CacheWebView; getUri returns the path
                    // given to its last load.
                    webView.saveWebArchive(((CacheWebView)webView).getUri());
                    listener.savePage(url);
                    break;
                case Expired:
                    webView.saveWebArchive(((CacheWebView)webView).getUri());
                    listener.updatePage(url);
                    break;
                default:
            }
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        res = false;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // Loading the link in this view and returning true keeps navigation inside the app instead
        // of handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
        // Every certificate error cancels the load; onReceivedError is not called here, so res
        // stays unchanged.
        handler.cancel();
    }
}

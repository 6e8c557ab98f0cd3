/*
 * Hosts a WebView as the pullable child. A pull counts only when the page is scrolled to its very
 * top, and with no listener set a completed pull reloads the page and clears the refreshing flag
 * at once.
 */
package com.neusoft.si.base.ui.view.pull2fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可下拉刷新的 WebView; without a listener a pull reloads the page.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A scrollY of 0 means the page is at its top; anything greater lets the WebView scroll
        // instead of pulling.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected void onDefaultRefresh() {
        getRefreshableView().reload();
        // Cleared right after starting the reload, so another pull is possible before the page
        // finishes loading.
        onRefreshComplete();
    }
}

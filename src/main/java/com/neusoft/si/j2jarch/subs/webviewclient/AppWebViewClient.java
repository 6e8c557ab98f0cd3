/*
 * Intercepts URLs in a bridge web view before normal loading. A tel: URL is handed to an
 * ACTION_VIEW intent, and a URL containing the given login page path becomes a JSON signal to the
 * current page, followed by a back step. The return value is true only for these two cases; every
 * other URL gives false.
 */
package com.neusoft.si.j2jarch.subs.webviewclient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.neusoft.si.j2clib.webview.base.J2CBridgeWebViewClient;
import com.neusoft.si.j2jarch.subs.activity.AppSiWebViewActivity;
import com.neusoft.si.j2jarch.utils.MerinUtil;

public class AppWebViewClient extends J2CBridgeWebViewClient {
    public AppWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    public AppWebViewClient(Context context, BridgeWebView webView) {
        super(context, webView);
    }

    @Override
    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        boolean isSuccess = false;
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            isSuccess = true;
        } else if (url.contains("/smej3.3/wxweb71/Rs_Verification/Login.html")) {
            // result is the query after '?': for example, ...Login.html?a=1&b=2 gives "a=1&b=2",
            // and a URL without a query gives null.
            String result = MerinUtil.parseQueryString(url);
            // 实名认证页跳转时，将查询参数回传给当前页面并返回
            String pageId = ((AppSiWebViewActivity) context).tenViewNow.id_2;
            JSONObject jo = new JSONObject();
            jo.put("toPageId", pageId);
            jo.put("result", result);
            ((AppSiWebViewActivity) context).receivedSendSignal(jo);
            ((AppSiWebViewActivity) context).handleDirectPageBackProcess();
            isSuccess = true;
        }
        return isSuccess;
    }
}

/*
 * Shows a web page whose address comes from the url extra, with pull-to-refresh turned off and
 * JavaScript enabled. The page can call gotoLogin on the object exposed as android, which returns
 * RESULT_OK and closes. ResultActivity treats that as a request to restart login, while the back
 * button just finishes without setting a result.
 */
package com.neusoft.si.facescan.result;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshWebView;
import com.neusoft.si.facescan.R;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;

public class UploadErrorActivity extends SiActivity {

    PullToRefreshWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fs_activity_upload_error);

        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "问题反馈");

        initView();
    }

    @Override
    public void initView() {
        webView = (PullToRefreshWebView) findViewById(R.id.webView);
        webView.getRefreshableView().loadUrl(getIntent().getStringExtra("url"));
        webView.setMode(PullToRefreshBase.Mode.DISABLED);

        webView.getRefreshableView().getSettings().setJavaScriptEnabled(true);
        webView.getRefreshableView().addJavascriptInterface(new JavaScriptinterface(this), "android");
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.getRefreshableView().setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void gotoLogin() {
            setResult(RESULT_OK);
            finish();
        }
    }
}

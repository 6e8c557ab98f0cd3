/*
 * Shows a problem-feedback web page in a pull-to-refresh WebView, loading the URL from the
 * launching intent's "url" extra. The page can call back through a JavaScript bridge registered as
 * "android". Its gotoLogin call ends this screen with RESULT_OK, so the caller can react in
 * onActivityResult.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshWebView;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.mobile.android.module.lvrip.R;

/**
 * 问题反馈Activity
 */
public class UploadRipErrorActivity extends SiActivity {

    PullToRefreshWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_upload_error);
        // 设置Actionbar,标题
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadRipErrorActivity.this.finish();
            }
        }, "问题反馈");
        // initView reads the intent, so it runs after the layout and action bar are set up. The
        // back button finishes without setting a result.
        initView();
    }

    @Override
    public void initView() {
        webView=(PullToRefreshWebView)findViewById(R.id.uploadErrorWV);
        webView.getRefreshableView().loadUrl(getIntent().getStringExtra("url"));
        webView.setMode(PullToRefreshBase.Mode.DISABLED);
        webView.getRefreshableView().getSettings().setJavaScriptEnabled(true);
        webView.getRefreshableView().addJavascriptInterface(new JavaScriptinterface(this), "android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.getRefreshableView().setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }

    public class JavaScriptinterface{
        Context context;

        public JavaScriptinterface(Context c){
            context=c;
        }

        @JavascriptInterface
        public void gotoLogin(){
            UploadRipErrorActivity.this.setResult(RESULT_OK);
            UploadRipErrorActivity.this.finish();
        }
    }

}

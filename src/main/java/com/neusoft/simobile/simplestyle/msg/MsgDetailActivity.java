/*
 * Shows one message, with the title and send date in header views and the body as a web page
 * loaded into a WebView. onCreate runs initView, initData and initEvent in that order, because
 * initEvent needs both the views and the MsgData extra read by initData. A progress dialog is
 * shown when a page starts loading and dismissed when it finishes, and both the back button and
 * the image button finish the activity.
 */
package com.neusoft.simobile.simplestyle.msg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.msg.data.MsgData;
import com.neusoft.simobile.nm.activities.msg.data.ToDetailData;

import ivy.http.HttpURLPool;

import java.text.SimpleDateFormat;

public class MsgDetailActivity extends CustomNetworkFrameActivity {

    private TextView tv_title, tv_date;

    private ProgressDialog progressBar;

    private MsgData msgdata;

    private ImageView btn_image;

    private ToDetailData data;

    private WebView webviewContent;

    private String msgurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_simplestyle_detail_page);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tv_title = (TextView) findViewById(cn.com.dw.ecardsdk.R.id.tv_title);
        tv_date = (TextView) findViewById(R.id.tv_date);
        btn_image = (ImageView) findViewById(R.id.btn_image);
        webviewContent = (WebView) findViewById(R.id.webviewContent);
        // The dialog is created once here and reused by the WebViewClient callbacks for every page
        // load.
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("请稍等片刻。。。");
        progressBar.setMessage("正在向服务器申请获取数据。。。");
    }

    @SuppressWarnings("unused")
    private void initData() {
        Intent intent = getIntent();
        // The MsgData extra must be present; without it msgdata is null, and both the URL built
        // below and initEvent throw.
        msgdata = (MsgData) intent.getSerializableExtra("MsgData");
        data = (ToDetailData) intent.getSerializableExtra("ToDetailData");
        // 从raw/http配置中读取服务器地址（HttpURLPool：domain + context，可由 simobile.base 覆盖）
        msgurl = HttpURLPool.fetchStore(this);
        // Example: a message id of 42 yields the server base followed by /msi/message/42.action.
        msgurl = msgurl + "/msi/message/" + msgdata.getMsgid() + ".action";
    }

    private void initEvent() {
        tv_title.setText(msgdata.getTitle());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        tv_date.setText(formatter.format(msgdata.getSendtime()));
        btn_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MsgDetailActivity.this.finish();
            }
        });

        // JavaScript is turned on so that scripts in the message page run inside this WebView.
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setDefaultTextEncodingName("UTF-8");
        webviewContent.getSettings().setLoadsImagesAutomatically(true);
        webviewContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webviewContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.show();
            }

            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView instead of handing it to an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only codes from -10 to 10 raise a toast, so -2 shows one and -12 does not.
                if (errorCode >= -10 && errorCode <= 10) {
                    Toast.makeText(MsgDetailActivity.this, "您访问的网页有错误，" + errorCode + "。", Toast.LENGTH_SHORT).show();
                }

            }
        });

        webviewContent.loadUrl(msgurl);

    }

    @Override
    public void doNetworkError(Object response) {
        super.doNetworkError(response);
    }

    /**
     * Back simply finishes the activity, the same as the image button.
     */
    @Override
    public void onBackPressed() {
        MsgDetailActivity.this.finish();
    }

}

/*
 * Shows one message, with its title and send date taken from the "MsgData" extra and its body
 * loaded in a WebView. The page address is built from the "domain" and "context" entries of the
 * raw http properties resource, followed by the message's id. The ProgressDialog is shown when a
 * page starts loading and dismissed when it finishes. Going back relaunches MessageCenterActivity
 * with the received ToDetailData and "fromdetail" set to true, so the list restores its items,
 * page number and end flag.
 */
package com.neusoft.simobile.nm.activities.msg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.msg.data.MsgData;
import com.neusoft.simobile.nm.activities.msg.data.ToDetailData;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class MessageDetailActivity extends NmFragmentActivity {
	private TextView tv_title;
	private TextView tv_date;
	private WebView webviewContent;

	private ProgressDialog progressBar;
	private MsgData msgdata;
	/**
	 * List state passed in from the list screen; it is not used here and is only handed back when
	 * the user leaves.
	 */
	private ToDetailData data;
	private String msgurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.message_detail_page);
		fetchChildView(R.id.layoutMsgCenter);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_date = (TextView) findViewById(R.id.tv_date);
		webviewContent = (WebView) findViewById(R.id.webviewContent);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");

		setHeadText("消息详情");

	}

	private void initData() {
		Intent intent = this.getIntent();
		msgdata = (MsgData) intent.getSerializableExtra("MsgData");
		data = (ToDetailData) intent.getSerializableExtra("ToDetailData");
		Properties properties = new Properties();
		try {
			InputStream is = getResources().openRawResource(R.raw.http);
			properties.load(is);
			// The domain and context values are joined with no separator, so each must supply its
			// own slashes.
			msgurl = properties.getProperty("domain");// 域名IP+端口
			msgurl += properties.getProperty("context"); // 上下文路经
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With msgid 42 the address becomes domain + context + "/msi/message/42.action".
		msgurl += "/msi/message/" + msgdata.getMsgid() + ".action";

	}

	private void initEvent() {
		tv_title.setText(msgdata.getTitle());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Formats the send time as year, month and day, with no time of day.
		tv_date.setText(sdf.format(msgdata.getSendtime()));
		webviewContent.getSettings().setJavaScriptEnabled(true);
		// 设置文件编码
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

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links inside the message open in this same WebView; returning true marks the URL
				// as already handled.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Handle the error client-side.
				if ((errorCode >= -10) && (errorCode <= 10)) {
					// Only error codes from -10 to 10 produce this toast, so -2 shows one and -12
					// does not.
					Toast.makeText(MessageDetailActivity.this, "您访问的网页有错误，" + errorCode + "。", Toast.LENGTH_SHORT).show();
				}
			}
		});
		webviewContent.loadUrl(msgurl);

	}

	/**
	 * 响应异常
	 */
	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);
	}

	@Override
	public void onBackBtnClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Starting the list screen again with "fromdetail" is needed because the list finished
		// itself when it opened this screen, so simply finishing here would leave no list to
		// return to.
		Intent intent = new Intent();
		intent.setClass(this, MessageCenterActivity.class);
		intent.putExtra("ToDetailData", data);
		intent.putExtra("fromdetail", true);
		startActivity(intent);
		finish();

	}

}

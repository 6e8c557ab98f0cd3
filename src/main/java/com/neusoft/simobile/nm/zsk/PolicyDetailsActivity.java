/*
 * Shows one policy document: the code in the zlcode extra is sent as a ZSKGetDetialsParam to the
 * details URL, and a ZSKDocument reply has its body HTML loaded into the WebView. The header shows
 * the search text passed under the policy_search_key extra.
 */
package com.neusoft.simobile.nm.zsk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

/**
 * 政策详情
 * @ClassName: PolicyDetailsActivity 
 */
public class PolicyDetailsActivity extends NmFragmentActivity {
	private WebView myWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.policy_details_page);
		fetchChildView(R.id.layout_policy_details_page);
		initView();
		initData();
	}

	private void initView() {
		myWebView = (WebView)findViewById(R.id.myWebView);
		// UTF-8 matches the encoding given when the body is loaded in doResponse.
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8") ;   
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		setBottomVisible(View.GONE);
		setHeadText(getIntent().getStringExtra(getString(R.string.policy_search_key)));
	}
	
	private void initData(){
		ZSKGetDetialsParam p = new ZSKGetDetialsParam();
		p.setZlcode(getIntent().getStringExtra("zlcode"));
		send(p);
	}
	
	private void send(ZSKGetDetialsParam p){
		String url = getString(R.string.do_ZSK_get_details);
		super.sendJsonRequest(url, p, ZSKDocument.class);
	}
	
	@Override
	public void doResponse(Object r){
		super.doResponse(r);
		// Only a ZSKDocument response is shown, and any other response object leaves the page
		// empty; the body is loaded as HTML text rather than fetched from a URL.
		if(r instanceof ZSKDocument){
			myWebView.loadDataWithBaseURL(null, ((ZSKDocument)r).getBody(), "text/html", "utf-8", null);
		}
	}
	
}

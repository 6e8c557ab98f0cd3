/*
 * Same setup as the other thirdview activities: the activity_labor layout's web view is connected
 * to Cordova's clients and then loads its own asset page.
 */
package com.neusoft.simobile.newstyle.labor.thirdview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import com.neusoft.simobile.nm.R;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.DroidGap;
import org.apache.cordova.IceCreamCordovaWebViewClient;

public class JGPXActivity extends DroidGap {

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_labor);
		// The layout has to be set before findViewById; storing the view in the inherited appView
		// field makes it the view that the clients and loadUrl below work on.
		appView = (CordovaWebView) findViewById(R.id.newscenter_sear_view);
		CordovaChromeClient chromeClient = new CordovaChromeClient(this,
				appView);
		CordovaWebViewClient viewClient;
		// Below Honeycomb the plain CordovaWebViewClient is used, and from Honeycomb on the
		// IceCream variant.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			viewClient = new CordovaWebViewClient(this, appView);
		} else {
			viewClient = new IceCreamCordovaWebViewClient(this, appView);
		}
		appView.setWebViewClient(viewClient);
		appView.setWebChromeClient(chromeClient);
		viewClient.setWebView(appView);
		chromeClient.setWebView(appView);
		appView.getSettings().setJavaScriptEnabled(true);
		// The page is loaded only after the clients are attached and JavaScript is enabled.
		appView.loadUrl("file:///android_asset/www/views/wmab_jobsearchresult.html");
	}

}

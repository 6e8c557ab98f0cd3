/*
 * Opens a Cordova activity whose web view comes from the activity_labor layout, connects Cordova's
 * web view client and chrome client to that view, and shows a bundled HTML page from the app
 * assets.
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

public class BQPXActivity extends DroidGap {

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_labor);
		// setContentView must run first so findViewById can find the view; the result goes into
		// the inherited appView field, which the clients and loadUrl below use.
		appView = (CordovaWebView) findViewById(R.id.newscenter_sear_view);
		CordovaChromeClient chromeClient = new CordovaChromeClient(this,
				appView);
		CordovaWebViewClient viewClient;
		// Devices below Honeycomb get the plain CordovaWebViewClient, and newer ones get the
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
		// The page loads last, after JavaScript is enabled, so its scripts run on the first load.
		appView.loadUrl("file:///android_asset/www/views/wmad_jobsearchresult.html");
	}

}

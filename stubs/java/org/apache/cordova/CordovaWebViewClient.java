/*
 * Stand-in for the Apache Cordova 2.x Android API (org.apache.cordova, org.apache.cordova.api), which
 * no package registry serves in a 2.x version. Written from this app's calls: the DroidGap activity,
 * CordovaWebView with its clients, and a plugin call path that runs a plugin's execute and hands
 * back the JSON it answers.
 */
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebViewClient;

/** Keeps every page of the app inside the CordovaWebView it serves. */
public class CordovaWebViewClient extends WebViewClient {
    protected final Activity activity;
    protected CordovaWebView appView;

    /**
     * Overrides nothing; Cordova's client also hands tel:, sms: and mailto: links to intents and
     * reports page loads.
     */
    public CordovaWebViewClient(Activity activity, CordovaWebView view) {
        this.activity = activity;
        this.appView = view;
    }

    public void setWebView(CordovaWebView view) {
        this.appView = view;
    }
}

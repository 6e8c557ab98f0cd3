/*
 * Stand-in for the Apache Cordova 2.x Android API (org.apache.cordova, org.apache.cordova.api), which
 * no package registry serves in a 2.x version. Written from this app's calls: the DroidGap activity,
 * CordovaWebView with its clients, and a plugin call path that runs a plugin's execute and hands
 * back the JSON it answers.
 */
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebChromeClient;

/** Chrome client bound to the activity and the CordovaWebView it serves. */
public class CordovaChromeClient extends WebChromeClient {
    protected final Activity activity;
    protected CordovaWebView appView;

    /**
     * Cordova's chrome client also overrides alert, confirm, prompt and console handling; this
     * stub overrides none.
     */
    public CordovaChromeClient(Activity activity, CordovaWebView view) {
        this.activity = activity;
        this.appView = view;
    }

    public void setWebView(CordovaWebView view) {
        this.appView = view;
    }
}

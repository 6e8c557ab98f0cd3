/*
 * Stand-in for the Apache Cordova 2.x Android API (org.apache.cordova, org.apache.cordova.api), which
 * no package registry serves in a 2.x version. Written from this app's calls: the DroidGap activity,
 * CordovaWebView with its clients, and a plugin call path that runs a plugin's execute and hands
 * back the JSON it answers.
 */
package org.apache.cordova;

import android.app.Activity;

/** The client for Honeycomb and later; same behaviour here. */
public class IceCreamCordovaWebViewClient extends CordovaWebViewClient {
    /**
     * Unlike Cordova's, this stub does not override shouldInterceptRequest.
     */
    public IceCreamCordovaWebViewClient(Activity activity, CordovaWebView view) {
        super(activity, view);
    }
}

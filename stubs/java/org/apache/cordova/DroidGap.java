/*
 * Stand-in for the Apache Cordova 2.x Android API (org.apache.cordova, org.apache.cordova.api), which
 * no package registry serves in a 2.x version. Written from this app's calls: the DroidGap activity,
 * CordovaWebView with its clients, and a plugin call path that runs a plugin's execute and hands
 * back the JSON it answers.
 */
package org.apache.cordova;

import android.app.Activity;

/** Activity hosting a CordovaWebView; subclasses set appView (here from their own layout). */
public class DroidGap extends Activity {
    /**
     * Cordova's DroidGap creates appView in init or loadUrl; this stub never does, so subclasses
     * must set it.
     */
    protected CordovaWebView appView;

    @Override
    public void onBackPressed() {
        if (appView != null && appView.canGoBack()) {
            appView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            appView.destroy();
        }
        super.onDestroy();
    }
}

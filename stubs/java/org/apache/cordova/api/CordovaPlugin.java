/*
 * Stand-in for the Apache Cordova 2.x Android API (org.apache.cordova, org.apache.cordova.api), which
 * no package registry serves in a 2.x version. Written from this app's calls: the DroidGap activity,
 * CordovaWebView with its clients, and a plugin call path that runs a plugin's execute and hands
 * back the JSON it answers.
 */
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

/** A native service a page can call by name; plugins are listed in res/xml/config.xml. */
public abstract class CordovaPlugin {
    /**
     * Cordova's CordovaPlugin also has cordova and webView fields and initialize; this stub has
     * neither.
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}

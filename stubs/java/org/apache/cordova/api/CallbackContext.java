/*
 * Stand-in for the Apache Cordova 2.x Android API (org.apache.cordova, org.apache.cordova.api), which
 * no package registry serves in a 2.x version. Written from this app's calls: the DroidGap activity,
 * CordovaWebView with its clients, and a plugin call path that runs a plugin's execute and hands
 * back the JSON it answers.
 */
package org.apache.cordova.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects what a plugin answers. status is "OK" or "ERROR"; an answer given after execute has
 * returned goes to the page through the sink.
 */
public class CallbackContext {
    public interface Sink {
        void send(String callbackId, String resultJson);
    }

    private final String callbackId;
    private final Sink sink;
    private String resultJson;
    private boolean delivered;

    public CallbackContext(String callbackId, Sink sink) {
        this.callbackId = callbackId;
        this.sink = sink;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void success() {
        answer("OK", null);
    }

    public void success(String message) {
        answer("OK", message);
    }

    public void error(String message) {
        answer("ERROR", message);
    }

    /**
     * Cordova's CallbackContext hands a PluginResult to the web view and drops a second answer
     * once it is finished; this stub keeps only the latest JSON and sends every later answer
     * through the sink.
     */
    private synchronized void answer(String status, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("message", message == null ? JSONObject.NULL : message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        resultJson = json.toString();
        if (delivered && sink != null) {
            sink.send(callbackId, resultJson);
        }
    }

    /** The answer given so far (null if none yet); later answers go to the sink. */
    public synchronized String takeResult() {
        delivered = true;
        return resultJson;
    }
}

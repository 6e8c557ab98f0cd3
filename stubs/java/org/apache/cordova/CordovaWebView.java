/*
 * Stand-in for the Apache Cordova 2.x Android API (org.apache.cordova, org.apache.cordova.api), which
 * no package registry serves in a 2.x version. Written from this app's calls: the DroidGap activity,
 * CordovaWebView with its clients, and a plugin call path that runs a plugin's execute and hands
 * back the JSON it answers.
 */
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView whose page calls plugins through window.cordovaNative.exec(service, action, callbackId,
 * argsJson). Plugins come from res/xml/config.xml, one <plugin name="Service" value="class"/> each.
 */
public class CordovaWebView extends WebView {
    private final Map<String, String> pluginClasses = new HashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();

    public CordovaWebView(Context context) {
        super(context);
        init();
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        loadPluginConfig();
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String exec(String service, String action, String callbackId, String argsJson) {
                return CordovaWebView.this.exec(service, action, callbackId, argsJson);
            }
        }, "cordovaNative");
    }

    private void loadPluginConfig() {
        int id = getResources().getIdentifier("config", "xml", getContext().getPackageName());
        if (id == 0) {
            return;
        }
        try (XmlResourceParser xml = getResources().getXml(id)) {
            for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                // Only plugin tags are read here; Cordova also applies the access and preference
                // entries from this file.
                if (e == XmlPullParser.START_TAG && "plugin".equals(xml.getName())) {
                    pluginClasses.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception ex) {
            Log.e("CordovaWebView", "cannot read res/xml/config.xml", ex);
        }
    }

    /**
     * Runs plugin service's execute(action, args, callbackContext) and returns the JSON it answered
     * ({"status":"OK"|"ERROR","message":...}); null when it has not answered yet, in which case the
     * answer reaches the page later through cordova.callbackFromNative(callbackId, json).
     */
    public String exec(String service, String action, String callbackId, String argsJson) {
        CallbackContext ctx = new CallbackContext(callbackId, new CallbackContext.Sink() {
            @Override
            public void send(final String id, final String json) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl("javascript:cordova.callbackFromNative(" + JSONObject.quote(id) + "," + json + ")");
                    }
                });
            }
        });
        try {
            CordovaPlugin plugin = getPlugin(service);
            if (plugin == null) {
                ctx.error("no plugin " + service);
            } else if (!plugin.execute(action, new JSONArray(argsJson == null ? "[]" : argsJson), ctx)) {
                ctx.error("invalid action " + action);
            }
        } catch (JSONException e) {
            ctx.error(e.getMessage());
        }
        return ctx.takeResult();
    }

    private synchronized CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        String className = pluginClasses.get(service);
        if (plugin == null && className != null) {
            try {
                // Cordova's PluginManager also calls initialize(cordova, webView) on each new
                // plugin; this stub only runs the no-argument constructor.
                plugin = (CordovaPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
                plugins.put(service, plugin);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e("CordovaWebView", "cannot create plugin " + className, e);
            }
        }
        return plugin;
    }
}

/*
 * Stand-in for the Ping An ESSC SDK (electronic social security card host, hc.mhis.paic.com.essclibrary
 * and essclib.pingan.ai.request.biap), which no package registry serves. Written from this app's calls:
 * a sign-in host that shows the signed card page and hands the page's result back to the app.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * Opens a card page (url plus the server-signed query) in EsscSDKActivity and passes what the page
 * reports to the callback given with it. The activity must be declared in the manifest.
 */
public class EsscSDK {
    private static EsscSDK instance;

    private String titleColor;
    private String textColor;
    private String backIconColor;
    private String currentUrl;
    private ESSCCallBack callBack;

    private EsscSDK() {
    }

    public static void init(Application application, String host) {
        Biap.getInstance().setHost(host);
        getInstance();
    }

    public static synchronized EsscSDK getInstance() {
        if (instance == null) {
            instance = new EsscSDK();
        }
        return instance;
    }

    public void setTitleColor(String color) {
        titleColor = color;
    }

    public void setTextColor(String color) {
        textColor = color;
    }

    public void setBackIconColor(String color) {
        backIconColor = color;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackIconColor() {
        return backIconColor;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        this.currentUrl = url;
        this.callBack = callBack;
        Intent intent = new Intent(context, EsscSDKActivity.class);
        intent.putExtra(EsscSDKActivity.EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Called with the JSON the open page reports; goes to the callback of the latest startSdk. */
    public void deliverResult(String result) {
        if (callBack != null) {
            callBack.onESSCResult(result);
        }
    }

    public void closeSDK() {
        EsscSDKActivity.finishAll();
    }
}

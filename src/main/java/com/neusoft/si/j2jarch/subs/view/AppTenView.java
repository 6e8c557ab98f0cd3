/*
 * TenView subclass for the app. It takes its web view from the app_ten_webview layout, whose root
 * must be an AppTenWebView. It keeps the base native-method registration unchanged. It builds the
 * page's token from the first cookie in the app's HTTP cookie store, split into a key and a value.
 */
package com.neusoft.si.j2jarch.subs.view;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.j2clib.webview.bean.TokenParam;
import com.neusoft.si.j2clib.webview.views.TenView;
import com.neusoft.si.j2clib.webview.views.TenWebView;
import com.neusoft.si.j2jarch.subs.webview.AppTenWebView;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoReq;
import com.neusoft.simobile.nm.R;

import ivy.android.http.HttpBox;
import ivy.basic.ViException;
import ivy.http.HttpUtil;

import java.util.List;

import si.mobile.util.FXHCJsonHttp;

public class AppTenView extends TenView {


    private static final String TAG = "AppTenView";
    private TenWebView tenWebView;

    OutsideMedicalQueryPersonInfoReq outsidemedicalquerypersoninfoReq;


    public AppTenView(Context context, String url, String id, String param, int oepntype, String titleName) {
        super(context, url, id, param, oepntype, titleName);
    }

    public AppTenView(Context context) {
        super(context);
    }

    public AppTenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TenWebView genAndInitWebview(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied;
        // the cast throws if the root is not an AppTenWebView.
        AppTenWebView innerTenWebview = (AppTenWebView) inflater.inflate(R.layout.app_ten_webview, null);
        return innerTenWebview;
    }

    @Override
    protected void registerNativeMethod4J2C() {
        // Only defers to the base registration; nothing is added here.
        super.registerNativeMethod4J2C();
    }


    private void test(final Context context, final HttpBox box, final Class<?> valueType) {
        AsyncTask<Void, Void, Object> asyncTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Void... params) {
                Object o = null;
                try {
                    FXHCJsonHttp e = new FXHCJsonHttp(context);
                    e.resetClientTimeOut(65535);
                    e.sendJson(box.url, box.param);
                    o = e.decode(valueType);
                } catch (Exception e) {

                    try {
                        e.printStackTrace();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return o;
            }

            @Override
            protected void onPostExecute(Object obj) {

                JSONObject valObj = JSON.parseObject(obj.toString());


                String tem = "javascript:J2C.onGetOpenFaceSuccessed(" + valObj.toJSONString() + ")";
                tenWebView.loadUrl(tem);

                super.onPostExecute(obj);
            }
        };
        asyncTask.execute();
    }

    @Override
    public TokenParam getSysInnerToken() {
        // Key and value stay empty strings when fetching cookies throws ViException, and the token
        // is still returned.
        String key = "";
        String value = "";
        try {
            // Only the first cookie is used; it is split at the first "=", so for "a=b" the key is "a" and
            // the value "b".
            List<String> cookies = HttpUtil.fetchCookieFromContext(getmContext());
            // The split limit of 2 keeps any further "=" in the value: "s=a=b" gives the key "s"
            // and the value "a=b".
            key = cookies.get(0).split("=", 2)[0];
            value = cookies.get(0).split("=", 2)[1];
        } catch (ViException e) {
            e.printStackTrace();
        }
        TokenParam tokenParam = new TokenParam();
        tokenParam.setTokenKey(key);
        tokenParam.setTokenValue(value);
        return tokenParam;
    }


}

/*
 * Base activity that ties each screen into an app-wide exit signal, analytics reporting and a few
 * convenience helpers. onCreate registers a receiver for the action com.neusoft.si.action.EXIT, so
 * sending that broadcast finishes every SiActivity still registered; onDestroy unregisters it.
 * isLive is true between those two calls and gates the toast helpers. Page start and end are
 * reported to MobclickAgent under pageTitle in onResume and onPause, so a subclass must call
 * setPageTitle before onResume for its page to be counted.
 */
package com.neusoft.si.base.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.neusoft.si.base.core.etoast.Toast;
import com.neusoft.si.base.core.global.BaseConstants;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.behavior.IInitPage;
import com.umeng.analytics.MobclickAgent;

public abstract  class SiActivity extends Activity implements IInitPage {
    private boolean isLive=false;
    @Override
    protected void onCreate(Bundle bundle) {//NOSONAR

        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.neusoft.si.action.EXIT");
        // Registered here and unregistered in onDestroy. The two calls must stay paired, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(broadcastReceiver, intentFilter);
        isLive = true;
        MobclickAgent.setDebugMode(BaseConstants.DEBUGABLE);
        MobclickAgent.openActivityDurationTrack(true);
        // 统计Fragment和Activity开发者用同一套接口，但只能选择其中一种场景
        MobclickAgent.setScenarioType(this,
                MobclickAgent.EScenarioType.E_UM_NORMAL);

    }
    @Override
    protected void onPause() {
        super.onPause();
        if(StrUtil.isNotEmpty(pageTitle)){
            MobclickAgent.onPageEnd(pageTitle);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(StrUtil.isNotEmpty(pageTitle)){
            MobclickAgent.onPageStart(pageTitle);
        }

        MobclickAgent.onResume(this);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        isLive = false;
        super.onDestroy();
    }

    public boolean isLive() {
        return isLive;
    }

    public void turnTo(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @SuppressWarnings("JavaDoc")
    public void turnTo(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void hideInputMethod(View view) {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void hideInputMethod() {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showToast(String text) {
        if (isLive) {
            // Prefixing "" turns a null text into the string "null" instead of passing null on.
            Toast.makeText(this, "" + text, 0).show();
        }
    }

    public void showToast(int resId) {
        if (isLive) {
            Toast.makeText(this, "" + getResources().getText(resId), 0).show();
        }
    }

    /**
     * Ignores the intent's content: any delivered exit broadcast finishes this activity.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            SiActivity.this.finish();
        }
    };
    private String pageTitle;
    /**
     * Only stored here; it takes effect at the next onResume or onPause report.
     */
    protected void setPageTitle(String title){
        pageTitle=title;
    }
}

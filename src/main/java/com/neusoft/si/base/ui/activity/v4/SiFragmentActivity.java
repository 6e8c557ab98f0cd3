/*
 * Base for FragmentActivity screens. A receiver registered in onCreate and removed in onDestroy
 * finishes the activity when the EXIT_ACTION broadcast arrives, so a single broadcast closes every
 * open screen built on this class. onResume and onPause report the activity to MobclickAgent, and
 * also report a named page when a title is set. The isLive flag gates toasts so none are shown
 * after destruction.
 */
package com.neusoft.si.base.ui.activity.v4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.neusoft.si.base.core.etoast.Toast;
import com.neusoft.si.base.core.global.BaseConstants;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.behavior.IInitPage;
import com.umeng.analytics.MobclickAgent;

/**
 * @自定义FragmentActivity基类: closes on the exit broadcast, reports page analytics and shows
 * toasts only while alive (same as SiAppCompatActivity).
 */
public abstract class SiFragmentActivity extends FragmentActivity implements IInitPage {

    /**
     * True only from the end of onCreate until onDestroy begins; showToast and isLive() read it.
     */
    private boolean isLive = false;
    private String pageTitle;

    /**
     * Set before onResume (for example in onCreate), or that resume reports no page. A null or
     * empty title turns page reporting off.
     */
    protected void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Held as a field so that the exact instance registered in onCreate is the one unregistered in
     * onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BaseConstants.EXIT_ACTION);
        registerReceiver(broadcastReceiver, intentFilter);
        isLive = true;
        MobclickAgent.setDebugMode(BaseConstants.DEBUGABLE);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same non-empty check guards onPageStart in onResume, so every start reported for a
        // title is paired with an end.
        if (StrUtil.isNotEmpty(pageTitle)) {
            MobclickAgent.onPageEnd(pageTitle);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StrUtil.isNotEmpty(pageTitle)) {
            MobclickAgent.onPageStart(pageTitle);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate. Without it, Android reports a leaked
        // receiver and the activity stays referenced.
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

    /**
     * setClass replaces any component already in the intent but keeps its extras and flags.
     */
    public void turnTo(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void hideInputMethod(View view) {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Uses the window's root view, so the keyboard is hidden even when no field has focus.
     */
    protected void hideInputMethod() {
        hideInputMethod(getWindow().getDecorView());
    }

    public void showToast(String text) {
        if (isLive) {
            // Concatenating with an empty string turns a null text into the word "null" instead of
            // throwing.
            Toast.makeText(this, "" + text, 0).show();
        }
    }

    public void showToast(int resId) {
        if (isLive) {
            Toast.makeText(this, "" + getResources().getText(resId), 0).show();
        }
    }
}

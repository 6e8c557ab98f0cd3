/*
 * Base AppCompat activity that finishes itself when a broadcast with the EXIT action arrives,
 * reports activity and page time to Umeng analytics, and offers helpers for navigation, hiding the
 * keyboard and toasts. The receiver is registered in onCreate and removed in onDestroy. isLive is
 * true only between those two calls, and showToast checks it.
 */
package com.neusoft.si.base.ui.activity.v7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.neusoft.si.base.core.etoast.Toast;
import com.neusoft.si.base.core.global.BaseConstants;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.behavior.IInitPage;
import com.umeng.analytics.MobclickAgent;

/**
 * @自定义AppCompatActivity基类
 */
public abstract class SiAppCompatActivity extends AppCompatActivity implements IInitPage {

    /**
     * Set in onCreate and cleared in onDestroy; it gates both showToast overloads.
     */
    private boolean isLive = false;
    private String pageTitle;

    /**
     * @功能：设置页面个标题
     * @参数： @param pageTitle
     * @返回值：void
     */
    protected void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Finishes on any intent delivered to it. It is registered only for the EXIT action, which the
     * default permission callback broadcasts on a denial, so every live instance closes.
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
        intentFilter.addAction("com.neusoft.si.action.EXIT");
        // Paired with unregisterReceiver in onDestroy; each created activity must reach both
        // calls.
        registerReceiver(broadcastReceiver, intentFilter);
        isLive = true;
        MobclickAgent.setDebugMode(BaseConstants.DEBUGABLE);
        MobclickAgent.openActivityDurationTrack(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The page end is sent only under a non-empty title, so the title must be set before
        // onResume for it to pair with onPageStart.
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

    /**
     * @功能：返回页面状态
     * @返回值：boolean true.页面存活，false.页面已被销毁.
     */
    public boolean isLive() {
        return isLive;
    }

    /**
     * @功能：跳转页面
     * @参数： @param cls 页面的类
     * @返回值：void
     */
    public void turnTo(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * @功能：页面跳转（参数带有intent）
     * @参数： @param cls
     * @参数： @param intent
     * @返回值：void
     */
    public void turnTo(Class<?> cls, Intent intent) {
        // Overwrites the component of the caller's intent and keeps its extras and flags.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void hideInputMethod(View view) {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * @功能：收起输入键盘
     * @返回值：void
     */
    protected void hideInputMethod() {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    /**
     * @功能：弹出toast
     * @参数： @param text toast的文本
     * @返回值：void
     */
    public void showToast(String text) {
        if (isLive) {
            // Concatenating with "" turns a null text into the string "null" before it reaches
            // makeText.
            Toast.makeText(this, "" + text, 0).show();
        }
    }

    /**
     * @功能：弹出Toast
     * @参数： @param resId
     * @返回值：void
     */
    public void showToast(int resId) {
        if (isLive) {
            Toast.makeText(this, "" + getResources().getText(resId), 0).show();
        }
    }
}

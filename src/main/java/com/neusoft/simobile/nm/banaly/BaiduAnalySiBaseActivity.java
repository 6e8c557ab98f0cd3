/*
 * Does the same page-visit reporting as the other base activity and adds a short toast helper for
 * subclasses.
 */
package com.neusoft.simobile.nm.banaly;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

/**
 * 不发网络请求的界面的百度统计基类：页面显示与离开时通知百度移动统计，并提供提示信息。
 */
public class BaiduAnalySiBaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	protected void toastMessage(String mes) {
		// Uses the application context, so the toast does not keep this activity referenced after
		// it finishes.
		Toast.makeText(getApplicationContext(), mes, Toast.LENGTH_SHORT).show();
	}
}

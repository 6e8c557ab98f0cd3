/*
 * Activity base class that reports each resume and pause to Baidu Mobile Statistics, always after
 * the framework callback has run.
 */
package com.neusoft.simobile.nm.banaly;

import android.app.Activity;

import com.baidu.mobstat.StatService;

/**
 * 百度统计基类：页面显示与离开时通知百度移动统计，用于统计页面访问。
 */
public class BaiduAnalyActivity extends Activity {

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
}

/*
 * Fills a ScrollLayout with one image per drawable in PAGES and leaves through enter(), from both
 * the start button and back. enter() opens HomeActivity only when this screen is the root of its
 * task, then always finishes itself.
 */
package com.neusoft.simobile.simplestyle.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.banaly.BaiduAnalySiBaseActivity;
import com.neusoft.simobile.nm.view.ScrollLayout;
import com.neusoft.simobile.simplestyle.HomeActivity;

/**
 * 欢迎页：新版本第一次启动时（或从侧滑菜单“欢迎页”）左右滑动浏览功能介绍图。
 * 点“立即体验”结束；由启动页进入时（启动页已关闭）转到首页，否则回到来源页面。
 */
public class WelcomeActivity extends BaiduAnalySiBaseActivity {

	/** 功能介绍图，每屏一张 */
	private static final int[] PAGES = { R.drawable.welcome_page1, R.drawable.welcome_page2,
			R.drawable.welcome_page3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		ScrollLayout scrollLayout = (ScrollLayout) findViewById(R.id.welcome_scroll);
		// Each image is stretched to fill its page, and pages follow PAGES in array order.
		for (int page : PAGES) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(page);
			scrollLayout.addView(iv);
		}
		findViewById(R.id.btn_welcome_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enter();
			}
		});
	}

	private void enter() {
		// isTaskRoot is true when nothing sits below this screen in its task. Without starting
		// HomeActivity, finishing would leave the task empty.
		if (isTaskRoot()) {
			Intent i = new Intent();
			i.setClass(this, HomeActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		enter();
	}
}

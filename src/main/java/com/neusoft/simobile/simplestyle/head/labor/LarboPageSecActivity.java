/*
 * Builds a paged grid of icons, as the other second-level screens do. It inflates one GridView for
 * every twenty LABOR_SEC_TITLES entries into ScrollLayout, and each grid's adapter gets the full
 * icon list and its page index. A tap reads the tag of the tapped AppInfo, which is that icon's
 * index in LARBO_SEC_ICONS. onWhickItemClick then checks the session user that ContextHelper
 * returns for this context. Tag 2 sends a user without a remembered login to LoginActivity instead
 * of calling StartPageUtil.JumpLarboActivity.
 */
package com.neusoft.simobile.simplestyle.head.labor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.common.GridViewAdapter;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.common.SimpleBaseActivity;
import com.neusoft.simobile.simplestyle.common.StartPageUtil;
import com.neusoft.simobile.simplestyle.main.LoginActivity;
import com.neusoft.simobile.simplestyle.resource.AppResources;

import ivy.android.core.context.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import si.mobile.data.AppInfo;

public class LarboPageSecActivity extends SimpleBaseActivity implements IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle(getString(R.string.title_secd_simplestyle_labor));
	}

	@Override
	public View.OnClickListener initBackEvent() {
		return null;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initEvent() {

	}

	@Override
	public void initData() {
		int num = AppResources.LABOR_SEC_TITLES.length;
		// Rounds up to whole pages: 21 titles give 21/20 = 1.05, and ceil makes that 2 grids.
		// Integer division would drop the last partial page.
		float i = (float)num / 20;

		for (int j = 0; j < (int) (Math.ceil(i)); j++) {
			GridView gv = (GridView) getLayoutInflater().inflate(R.layout.hot_gridview, null);
			gv.setOnItemClickListener(listener);
			gv.setSelector(R.drawable.hide_gridview_yellow_selector);
			GridViewAdapter adapter = new GridViewAdapter(LarboPageSecActivity.this, getListInfo(), AppResources.LABOR_SEC_TITLES, j);
			gv.setAdapter(adapter);
			ScrollLayout.addView(gv);
		}
	}

	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			AppInfo info = (AppInfo)parent.getItemAtPosition(position);
			onWhickItemClick(info.getTag());
		}
	};

	/**
	 * The tags run 0, 1, 2 and so on, in array order, so tag 2 is the third icon in
	 * LARBO_SEC_ICONS.
	 */
	private List<AppInfo> getListInfo() {
		int[] uri = AppResources.LARBO_SEC_ICONS;
		List<AppInfo> list = new ArrayList<>();
		for (int j = 0; j < uri.length; j++) {
			AppInfo info = new AppInfo();
			info.setImageuri(uri[j]);
			info.setTag(j);
			list.add(info);
		}
		return list;
	}

	// Item 2 needs a remembered login; the others open directly
	private void onWhickItemClick(int tag) {
		NMSessionUser nmuser = ContextHelper.fetchUser(this, NMSessionUser.class);
		// A missing user and a user whose isRem is false both take the else branch, where only tag
		// 2 is redirected.
		if (nmuser != null && nmuser.isRem()) {
			StartPageUtil.JumpLarboActivity(this, tag);
		} else {
			if (tag == 2) {
				turnToLoginPage();
			} else {
				StartPageUtil.JumpLarboActivity(this, tag);
			}
		}
	}

	private void turnToLoginPage() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		// Called right after startActivity, so the slide-in-from-right animation applies to this
		// transition to the login screen.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}

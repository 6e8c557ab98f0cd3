package com.neusoft.simobile.simplestyle.head.si.third;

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
import java.util.Arrays;
import java.util.List;

import si.mobile.data.AppInfo;

/**
 * Grid menu screen. Each cell opens a sub-page only for a session user whose isRem() is true;
 * otherwise it opens the login page.
 */
public class ChengjuSiPageThirdActivity extends SimpleBaseActivity
		implements
			IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base setup runs first, then the three init steps in this order. The header title is
		// set last.
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle("\u57ce\u5c45\u533b\u4fdd\u4fe1\u606f\u67e5\u8be2");
	}

	@Override
	public View.OnClickListener initBackEvent() {
		// No custom back-button listener is supplied here.
		return null;
	}

	/**
	 * The event handle of item on GridView
	 */
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		/*
		 * After click ,this func will be invoked
		 * 
		 * @param parent The AdapterView where the click happened.
		 * 
		 * @param view The view within the AdapterView that was clicked (this will
		 * be a view provided by the adapter)
		 * 
		 * @param position The position of the view in the adapter.
		 * 
		 * @param id The row id of the item that was clicked.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Every adapter item must be an AppInfo, or this cast throws. Its tag is the item's
			// index in the icon array.
			AppInfo iteminfo = (AppInfo) parent.getItemAtPosition(position);
			onWhickItemClick(iteminfo.getTag());
		}
	};

	/**
	 * Make list data
	 */
	private List<AppInfo> getListInfo() {
		// Each node's tag equals its index, so the tag passed on click follows the icon array
		// order. An empty array yields an empty list.
		int[] list = AppResources.CHENGJU_SI_THIRD_ICONS;
		List<AppInfo> infolist = new ArrayList<AppInfo>();
		for (int i = 0; i < list.length; i++) {
			AppInfo node = new AppInfo();
			node.setImageuri(list[i]);
			node.setTag(i);
			infolist.add(node);
		}
		return infolist;
	}

	/**
	 * It will be invoked when a item on the GridView was clicked .
	 */
	private void onWhickItemClick(int whick) {
		// A null user or isRem() false sends the tap to login, and the tapped index is dropped.
		NMSessionUser nmuser = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (nmuser != null&&nmuser.isRem()) {
			StartPageUtil.JumpChengjuSiActivity(this, whick);
		} else {
			turnToLoginPage();
		}
	}

	@Override
	public void initView() {
		// do nothing
	}

	@Override
	public void initEvent() {
		// do nothing
	}

	@Override
	public void initData() {
		// One grid page per 20 titles, rounded up. For example, 45 titles give ceil(2.25) = 3
		// pages, and 0 titles give no grid at all.
		int screenpage = (int) Math
				.ceil(AppResources.CHENGJU_SI_SEC_TITLES.length / 20f);

		for (int i = 0; i < screenpage; i++) {
			GridView appView = (GridView) getLayoutInflater().inflate(
					R.layout.hot_gridview, null);
			appView.setOnItemClickListener(listener);
			appView.setSelector(R.drawable.hide_gridview_yellow_selector);
			// The slice runs from 20 * i to the end of the array. With 45 titles, page 1 gets
			// entries 20 to 44, which is 25 titles.
			String[] arr = Arrays.copyOfRange(
					AppResources.CHENGJU_SI_SEC_TITLES, 20 * i,
					AppResources.CHENGJU_SI_SEC_TITLES.length);
			// Each page gets its own fresh icon list, plus the page index i.
			GridViewAdapter adapter = new GridViewAdapter(this, getListInfo(),
					arr, i);
			appView.setAdapter(adapter);
			ScrollLayout.addView(appView);
		}
	}

	/**
	 * Invoke the LoginActivity
	 */
	private void turnToLoginPage() {
		Intent intent = new Intent();
		intent.setClass(ChengjuSiPageThirdActivity.this, LoginActivity.class);
		startActivity(intent);
		// This must come right after startActivity so that it animates that transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}

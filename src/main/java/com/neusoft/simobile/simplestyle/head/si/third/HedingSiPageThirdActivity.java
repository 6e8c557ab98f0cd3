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
 * Grid menu screen. Taps go to the sub-page for that index when the session user has isRem() true;
 * otherwise they go to login.
 */
public class HedingSiPageThirdActivity extends SimpleBaseActivity
		implements
			IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class setup runs first, then the init steps in order. The title is set
		// afterwards.
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle("\u81ea\u52a9\u6838\u5b9a");
	}

	@Override
	public View.OnClickListener initBackEvent() {
		// Supplies no back-click listener.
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
			// Items must be AppInfo instances. The tag holds the position in the icon array.
			AppInfo iteminfo = (AppInfo) parent.getItemAtPosition(position);
			onWhickItemClick(iteminfo.getTag());
		}
	};

	/**
	 * Make list data
	 */
	private List<AppInfo> getListInfo() {
		// The tag equals the array index, which ties each icon to the index sent on click. An
		// empty array leaves the grid empty.
		int[] list = AppResources.HEDING_SI_THIRD_ICONS;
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
		// A missing user, or isRem() returning false, redirects to login.
		NMSessionUser nmuser = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (nmuser != null&&nmuser.isRem()) {
			StartPageUtil.JumpHedingSiActivity(this, whick);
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
		// One page per 20 titles, rounded up. For example, 40 titles give exactly 2 pages, and 41
		// give 3.
		int screenpage = (int) Math
				.ceil(AppResources.HEDING_SI_SEC_TITLES.length / 20f);

		for (int i = 0; i < screenpage; i++) {
			GridView appView = (GridView) getLayoutInflater().inflate(
					R.layout.hot_gridview, null);
			appView.setOnItemClickListener(listener);
			appView.setSelector(R.drawable.hide_gridview_yellow_selector);
			// Each slice starts at 20 * i and ends at the array end. With 41 titles, page 2 holds
			// only the last title.
			String[] arr = Arrays.copyOfRange(
					AppResources.HEDING_SI_SEC_TITLES, 20 * i,
					AppResources.HEDING_SI_SEC_TITLES.length);
			// A fresh icon list is built each time, tagged with the page index i.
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
		intent.setClass(HedingSiPageThirdActivity.this, LoginActivity.class);
		startActivity(intent);
		// Placed after startActivity so the slide animation applies to the login launch.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}

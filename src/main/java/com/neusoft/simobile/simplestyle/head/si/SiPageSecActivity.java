/*
 * Builds the second-level social insurance menu as pages of icon grids and routes each tapped
 * item. initData splits the title array into pages of twenty and inflates one GridView per page
 * into ScrollLayout, with one item listener shared by every page. The listener reads the tapped
 * AppInfo tag and hands it to onWhickItemClick. That method sends index 0 to authentication, and
 * sends other indices to the login screen or to StartPageUtil depending on the session user's
 * isRem flag.
 */
package com.neusoft.simobile.simplestyle.head.si;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.neusoft.si.lvrip.lib.manager.CommRipManager;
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

public class SiPageSecActivity extends SimpleBaseActivity implements
		IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle(getString(R.string.title_secd_simplestyle_si));
	}

	@Override
	public View.OnClickListener initBackEvent() {
		return null;
	}

	/**
	 * Routes by the tapped item's AppInfo tag rather than by its grid position; the same listener
	 * instance is attached to every page's grid.
	 */
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			AppInfo info = (AppInfo) parent.getItemAtPosition(position);
			onWhickItemClick(info.getTag());
		}
	};

	/**
	 * @Title: initView
	 * @Description: 初始化页面
	 * @param: 无
	 * @return void
	 * @throws
	 */
	@Override
	public void initView() {

	}

	/**
	 * @Title: initEvent
	 * @Description: 绑定点击事件
	 * @param: 无
	 * @return void
	 * @throws
	 */
	@Override
	public void initEvent() {

	}

	/**
	 * @Title: initData
	 * @Description: 初始化数据
	 * @param: 无
	 * @return void
	 * @throws
	 */
	@Override
	public void initData() {
		int total = AppResources.NEW_SI_SEC_TITLES.length;
		// The page count is total/20 rounded up, so 45 titles give 2.25 and then 3 pages;
		// multiplying by 1.0f keeps integer division from truncating to 2. An empty title array
		// gives zero pages and adds no grids.
		float pagez = 1.0f * total / 20 ;
		int pagec = (int) Math.ceil(pagez);
		for (int i = 0; i < pagec; i++) {

			GridView gv = (GridView) getLayoutInflater().inflate(
					R.layout.hot_gridview, null);
			gv.setOnItemClickListener(listener);

			gv.setSelector(R.drawable.hide_gridview_yellow_selector);

			// Each page receives titles from its first index i*20 through the end of the array,
			// along with the full icon list and the page index i for the adapter.
			String[] titleList = Arrays.copyOfRange(
					AppResources.NEW_SI_SEC_TITLES, i * 20,
					AppResources.NEW_SI_SEC_TITLES.length);
			GridViewAdapter adapter = new GridViewAdapter(SiPageSecActivity.this, getListInfo(), titleList,i);
			gv.setAdapter(adapter);
			ScrollLayout.addView(gv);
		}
	}

	/**
	 * 生成首页button信息
	 */
	private List<AppInfo> getListInfo() {
		int[] iconList = AppResources.NEW_SI_SEC_ICONS;
		List<AppInfo> infoList = new ArrayList<AppInfo>();
		// The tag equals the icon's array index, so tag 0 is the first icon; onWhickItemClick
		// relies on this numbering when choosing a destination.
		for (int i = 0; i < iconList.length; i++) {
			AppInfo info = new AppInfo();
			info.setImageuri(iconList[i]);
			info.setTag(i);
			infoList.add(info);

		}
		return infoList;
	}

	/**
	 * 点击事件功能页面跳转
	 * 
	 * @param itemIndex
	 */
	private void onWhickItemClick(int itemIndex) {
		NMSessionUser nmuser = (NMSessionUser) ContextHelper.fetchUser(this,
				NMSessionUser.class);
		Boolean isReming = null;
		if (nmuser != null) {
			isReming = nmuser.isRem();
		}
		// isReming stays null when there is no session user, and the short-circuit keeps
		// nmuser.isRem() from being called on null. Item 0 opens authentication whether or not the
		// user is remembered, while any other item sends an unremembered user to the login page.
		if (isReming == null || !nmuser.isRem()) {
			if (itemIndex == 0) {
				turnToYlscrz();
			} else {
				turnToLoginPage();
			}
		} else {
			if (itemIndex == 0) {
				turnToYlscrz();
				return;
			}

			// Remembered users go straight to the function for itemIndex.
			StartPageUtil.JumpNewSiActivity(SiPageSecActivity.this, itemIndex);
			return;
		}
	}

	private void turnToYlscrz() {
		turnToRIP();

	}
	/**
	 * 跳转到登录界面
	 */
	private void turnToLoginPage() {
		Intent intent = new Intent();
		intent.setClass(SiPageSecActivity.this, LoginActivity.class);
		startActivity(intent);
		// Slides the login screen in from the right while this one leaves to the left.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}
	private void turnToRIP(){
		// Authentication is started through CommRipManager with this activity as its context.
		CommRipManager.authenticate(this);
	}

}

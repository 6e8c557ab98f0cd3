/*
 * Builds the social security card business screen as pages of grid buttons and sends each tap to a
 * card activity. Some items first require a login unless a remembered session user exists.
 * onCreate runs initView, initEvent and initData in that order, then sets the title. initData adds
 * one GridView per page to ScrollLayout, and each GridView's adapter gets a fresh icon list from
 * getListInfo. A tap reads the tapped AppInfo's tag and passes it to onWhickItemClick, which
 * checks the session user before choosing between the login screen and
 * StartPageUtil.JumpCardActivity.
 */
package com.neusoft.simobile.simplestyle.head.card;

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

/**
 * 社会保障卡业务界面
 * 
 * @ClassName: CardPageSecActivity
 * 
 */
public class CardPageSecActivity extends SimpleBaseActivity implements IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		initEvent();
		initData();
		setHeadTitle(getString(R.string.title_secd_simplestyle_card));
	}

	@Override
	public void initView() {

	}

	@Override
	public void initEvent() {

	}

	@Override
	public void initData() {
		// 数据源的数据个数
		int count = AppResources.CARD_SEC_TITLES.length;
		// 每页显示的个数
		float picWidth = 20f;
		// Dividing by a float keeps the fraction, so ceil rounds up: 21 titles give ceil(1.05) = 2
		// pages, 20 titles give 1, and zero titles create no grid.
		int pageCount = (int) Math.ceil(count / picWidth);
		for (int i = 0; i < pageCount; i++) {
			GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.hot_gridview, null);
			gridView.setOnItemClickListener(listener);
			gridView.setSelector(R.drawable.hide_gridview_yellow_selector);

			// Every page gets the full icon list and the full title array; only the page index i
			// differs between pages.
			GridViewAdapter adapter = new GridViewAdapter(this, getListInfo(), AppResources.CARD_SEC_TITLES, i);
			gridView.setAdapter(adapter);
			ScrollLayout.addView(gridView);
		}
	}

	/**
	 * GridView中按钮的点击监听
	 *
	 */
	public AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast relies on the page adapter returning AppInfo objects, which getListInfo
			// builds.
			AppInfo appInfo = (AppInfo) parent.getItemAtPosition(position);
			onWhickItemClick(appInfo.getTag());
		}
	};

	/**
	 * 得到GridView中的数据
	 * 
	 */
	private List<AppInfo> getListInfo() {
		int[] icon = AppResources.CARD_SEC_ICONS;
		List<AppInfo> appList = new ArrayList<AppInfo>();
		for (int i = 0; i < icon.length; i++) {
			AppInfo appInfo = new AppInfo();
			appInfo.setImageuri(icon[i]);
			// The tag is the icon's array index, and onWhickItemClick switches on it, so
			// reordering CARD_SEC_ICONS changes which items need a login.
			appInfo.setTag(i);
			appList.add(appInfo);
		}
		return appList;
	}

	/**
	 * 点击GridView中的按钮的事件执行类
	 * 
	 */
	private void onWhickItemClick(int position) {

		NMSessionUser nmuser = ContextHelper.fetchUser(this, NMSessionUser.class);
		// A non-null user with isRem() true skips the login check and opens any item directly.
		if (nmuser != null && nmuser.isRem()) {
			StartPageUtil.JumpCardActivity(this, position);

			return;
		}
		// 以下业务需要先登录
		switch (position) {
		// With no remembered user, tags 1, 2, 4, 5 and 6 open the login screen instead of the
		// item, and the item is not opened afterwards from here.
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
			turnToLoginPage();
			break;
		default:

			// Every other tag opens its activity without a session user.
			StartPageUtil.JumpCardActivity(this, position);
			break;
		}

	}

	@Override
	public View.OnClickListener initBackEvent() {
		return null;
	}

	/**
	 * 登陆跳转
	 * 
	 * @Title: turnToLoginPage
	 */
	private void turnToLoginPage() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		this.startActivity(intent);
		// The slide transition is applied to the activity just started, so it has to follow
		// startActivity.
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}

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
 * Grid menu screen. A tap opens the matching sub-page only when the session user exists and
 * isRem() is true. Any other state leads to the login page.
 */
public class DaiyuSiPageThirdActivity extends SimpleBaseActivity
		implements
			IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base setup must run before the init steps, which follow in order. The header title
		// comes last.
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle("\u5f85\u9047\u4fe1\u606f\u67e5\u8be2");
	}

	@Override
	public View.OnClickListener initBackEvent() {
		// No custom back listener is returned.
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
			// Adapter items are expected to be AppInfo; any other type fails this cast. The tag
			// carries the icon index.
			AppInfo iteminfo = (AppInfo) parent.getItemAtPosition(position);
			onWhickItemClick(iteminfo.getTag());
		}
	};

	/**
	 * Make list data
	 */
	private List<AppInfo> getListInfo() {
		// Tags are assigned 0, 1, 2 and so on in icon order, and they become the argument of the
		// sub-page jump.
		int[] list = AppResources.DAIYU_SI_THIRD_ICONS;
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
		// The sub-page is opened only for a non-null user whose isRem() holds. Otherwise the login
		// page opens instead.
		NMSessionUser nmuser = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (nmuser != null&&nmuser.isRem()) {
			StartPageUtil.JumpDaiyuSiActivity(this, whick);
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
		// Page count is the title count divided by 20, rounded up. For example, 21 titles give 2
		// pages, and an empty array gives none.
		int screenpage = (int) Math
				.ceil(AppResources.DAIYU_SI_SEC_TITLES.length / 20f);

		for (int i = 0; i < screenpage; i++) {
			GridView appView = (GridView) getLayoutInflater().inflate(
					R.layout.hot_gridview, null);
			appView.setOnItemClickListener(listener);
			appView.setSelector(R.drawable.hide_gridview_yellow_selector);
			// The copy starts at 20 * i and always runs to the end. With 21 titles, page 1 gets
			// one title.
			String[] arr = Arrays.copyOfRange(
					AppResources.DAIYU_SI_SEC_TITLES, 20 * i,
					AppResources.DAIYU_SI_SEC_TITLES.length);
			// A new icon list is built for every page, and the page index is passed along.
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
		intent.setClass(DaiyuSiPageThirdActivity.this, LoginActivity.class);
		startActivity(intent);
		// Must follow startActivity to apply to that transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}

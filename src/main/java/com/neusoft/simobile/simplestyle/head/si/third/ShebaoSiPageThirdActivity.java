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
 * Grid menu screen. A tapped cell opens its sub-page only for a session user with isRem() true;
 * otherwise the login page opens.
 */
public class ShebaoSiPageThirdActivity extends SimpleBaseActivity
		implements
			IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Base setup comes first. The init steps then run in sequence, and the title is set last.
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle("\u793e\u4fdd\u7f34\u8d39\u660e\u7ec6");
	}

	@Override
	public View.OnClickListener initBackEvent() {
		// No back-click listener is provided.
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
			// Casts each adapter item to AppInfo, so the adapter must hold only these. The tag is
			// the icon index.
			AppInfo iteminfo = (AppInfo) parent.getItemAtPosition(position);
			onWhickItemClick(iteminfo.getTag());
		}
	};

	/**
	 * Make list data
	 */
	private List<AppInfo> getListInfo() {
		// Tags run 0 to length - 1 in icon order and are passed to the jump on click. No icons
		// means no items.
		int[] list = AppResources.SHEBAO_SI_THIRD_ICONS;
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
		// The jump needs a non-null user with isRem() true. Anything else shows the login page.
		NMSessionUser nmuser = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (nmuser != null&&nmuser.isRem()) {
			StartPageUtil.JumpShebaoSiActivity(this, whick);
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
		// Pages are the title count divided by 20, rounded up. For example, 19 titles give 1 page,
		// and 0 titles give no page.
		int screenpage = (int) Math
				.ceil(AppResources.SHEBAO_SI_SEC_TITLES.length / 20f);

		for (int i = 0; i < screenpage; i++) {
			GridView appView = (GridView) getLayoutInflater().inflate(
					R.layout.hot_gridview, null);
			appView.setOnItemClickListener(listener);
			appView.setSelector(R.drawable.hide_gridview_yellow_selector);
			// The range runs from 20 * i to the end of the array. For page 0 this is the whole
			// array.
			String[] arr = Arrays.copyOfRange(
					AppResources.SHEBAO_SI_SEC_TITLES, 20 * i,
					AppResources.SHEBAO_SI_SEC_TITLES.length);
			// Each page gets its own icon list and its page index.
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
		intent.setClass(ShebaoSiPageThirdActivity.this, LoginActivity.class);
		startActivity(intent);
		// Has to follow startActivity to animate that launch.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}

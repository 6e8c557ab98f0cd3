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
 * Grid menu screen. Cells open sub-pages by index for a session user with isRem() true; otherwise
 * the login page opens.
 */
public class YanglaoSiPageThirdActivity extends SimpleBaseActivity
		implements
			IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class initializes first, then the three init steps in order. The title is set
		// after them.
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle("\u517b\u8001\u4fdd\u9669");
	}

	@Override
	public View.OnClickListener initBackEvent() {
		// Returns no back listener.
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
			// The cast requires AppInfo items. The tag gives the icon index used for the jump.
			AppInfo iteminfo = (AppInfo) parent.getItemAtPosition(position);
			onWhickItemClick(iteminfo.getTag());
		}
	};

	/**
	 * Make list data
	 */
	private List<AppInfo> getListInfo() {
		// Each tag equals the node's array index, so icon order defines the index sent on click.
		int[] list = AppResources.YANGLAO_SI_THIRD_ICONS;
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
		// Only a non-null user with isRem() true proceeds to the sub-page. Otherwise login opens.
		NMSessionUser nmuser = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (nmuser != null&&nmuser.isRem()) {
			StartPageUtil.JumpYanglaoSiActivity(this, whick);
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
		// Page count is ceil(length / 20). For example, 60 titles give 3 pages, and 61 give 4.
		int screenpage = (int) Math
				.ceil(AppResources.YANGLAO_SI_SEC_TITLES.length / 20f);

		for (int i = 0; i < screenpage; i++) {
			GridView appView = (GridView) getLayoutInflater().inflate(
					R.layout.hot_gridview, null);
			appView.setOnItemClickListener(listener);
			appView.setSelector(R.drawable.hide_gridview_yellow_selector);
			// Copies from 20 * i to the end. With 61 titles, page 3 holds a single title.
			String[] arr = Arrays.copyOfRange(
					AppResources.YANGLAO_SI_SEC_TITLES, 20 * i,
					AppResources.YANGLAO_SI_SEC_TITLES.length);
			// Icons are rebuilt for each page, and the page index i is passed along.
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
		intent.setClass(YanglaoSiPageThirdActivity.this, LoginActivity.class);
		startActivity(intent);
		// Must come after startActivity to set the transition animation.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}

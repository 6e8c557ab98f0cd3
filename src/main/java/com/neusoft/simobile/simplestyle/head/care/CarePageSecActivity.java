/*
 * Builds a paged grid of icons for this screen. onCreate runs initView, initEvent and initData,
 * then sets the header title. initData inflates one GridView for every twenty entries in
 * CARE_SEC_TITLES and adds each one to the inherited ScrollLayout. Each grid gets a
 * GridViewAdapter that is given the full icon list, the title array and the grid's page index.
 * Tapping a cell reads the tapped AppInfo's tag and passes it to StartPageUtil.JumpCareActivity.
 */
package com.neusoft.simobile.simplestyle.head.care;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.common.GridViewAdapter;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.common.SimpleBaseActivity;
import com.neusoft.simobile.simplestyle.common.StartPageUtil;
import com.neusoft.simobile.simplestyle.resource.AppResources;

import java.util.ArrayList;
import java.util.List;

import si.mobile.data.AppInfo;

public class CarePageSecActivity extends SimpleBaseActivity implements IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
		setHeadTitle(getString(R.string.title_secd_simplestyle_minsheng));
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
		int num = AppResources.CARE_SEC_TITLES.length;
		// Float division is needed so that a partial page rounds up. With 45 titles, 45/20 = 2.25
		// and ceil gives 3 grids; with 40 it gives exactly 2; with 0 titles no grid is added.
		float i = (float) num / 20;

		for (int j = 0; j < (int) (Math.ceil(i)); j++) {
			GridView gv = (GridView) getLayoutInflater().inflate(R.layout.hot_gridview, null);
			gv.setOnItemClickListener(listener);
			gv.setSelector(R.drawable.hide_gridview_yellow_selector);
			// getListInfo builds a new list on every pass, so each page's adapter owns its own
			// copy of all the icon entries and only the page index j differs.
			GridViewAdapter adapter = new GridViewAdapter(CarePageSecActivity.this, getListInfo(), AppResources.CARE_SEC_TITLES, j);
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
	 * Each entry's tag is its index in CARE_SEC_ICONS, so a click's tag matches the icon's
	 * position in that array.
	 */
	private List<AppInfo> getListInfo() {
		int[] uri = AppResources.CARE_SEC_ICONS;
		List<AppInfo> list = new ArrayList<>();
		for (int j = 0; j < uri.length; j++) {
			AppInfo info = new AppInfo();
			info.setImageuri(uri[j]);
			info.setTag(j);
			list.add(info);
		}
		return list;
	}

	// 点击不用登录可以进去的页面
	private void onWhickItemClick(int tag) {
		StartPageUtil.JumpCareActivity(this, tag);
	}

}

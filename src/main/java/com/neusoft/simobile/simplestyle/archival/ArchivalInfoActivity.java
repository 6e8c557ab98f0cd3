/*
 * Runs a paged employment-filing query, lists the results and opens a tapped record in the detail
 * screen. onCreate builds the views and sends a request for page 1 covering 196001 to the current
 * month. It also wires the list's load-more gesture to fetch the next page over the same range.
 * Each reply goes through doResponse to fillInfo, which appends rows, advances curPageNo and
 * switches between the list and the empty view. Picking new conditions returns through
 * onActivityResult, which resets the list and resends. The activity and its adapter share one list
 * of maps.
 */
package com.neusoft.simobile.simplestyle.archival;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.SettingQueryConditionActivity;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.simplestyle.archival.data.ArchivalMobileReqData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ArchivalInfoActivity extends NmFragmentActivity {
	private QueryListAdapter adapter;
	private boolean noData;
	/**
	 * Rows asked for per page. Every request sends this value as a string.
	 */
	private static final int pageSize = 20;
	/**
	 * Starts at 1, is advanced by fillInfo after each non-null reply and is set back to 1 by
	 * resetList. It is therefore always the page number the next request asks for.
	 */
	private int curPageNo = 1; // 当前页
	private SiPullListView resultList;
	private boolean lastPage;
	private MsgGesture curGesture = MsgGesture.Init;
	// 输入框
	private TextView eTxt_NM_query_input_main;

	private TextView txtV_list_item_title_0, txtV_list_item_title_1,
			txtV_list_item_title_2, txtV_list_item_title_3;
	private String uri;
	/**
	 * This same list object is handed to QueryListAdapter. Rows added or cleared here appear once
	 * notifyDataSetChanged runs.
	 */
	private List<Map<String, String>> list;
	private ProgressDialog progressBar;
	private String cityCode;
	/**
	 * Month bounds as six-digit yyyyMM strings. Every load-more request reuses them, so later
	 * pages keep the range of the first page.
	 */
	private String curSt, curEt;
	private View viewNoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_simplestyle_archival_info);
		fetchChildView(R.id.layout_NM_QUERY_page);
		noData = false;
		uri = getString(R.string.do_archival_query_info);
		list = new ArrayList<Map<String, String>>();
		// initView has to run first, because initData uses resultList and the title views that
		// initView looks up.
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		resultList = (SiPullListView) findViewById(R.id.listView_nm_medic_query_page);
		eTxt_NM_query_input_main = (TextView) findViewById(R.id.eTxt_NM_query_input_main);
		eTxt_NM_query_input_main
				.setOnClickListener(eTxt_NM_query_input_mainClickListener);
		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_3);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		setNeedBottom(false);
		viewNoData = (View) findViewById(R.id.viewNoData);
	}

	public void initData() {
		txtV_list_item_title_0.setText("单位名称");
		txtV_list_item_title_1.setText("合同起始日期");
		txtV_list_item_title_2.setText("合同终止日期");
		txtV_list_item_title_3.setText("消费地点");
		adapter = new QueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		setHeadText("用工备案查询");
		ArchivalMobileReqData mArchivalMobileReqData = new ArchivalMobileReqData();
		try {
			// Takes the city code string of the first entry returned for the argument "3". An
			// empty result or any other exception leaves cityCode null.
			cityCode = RegionHelper.getCityCodeByInsu(this, "3").get(0).getCityCodeList(); // 获取城市代码组（字符串）
		} catch (Exception e) {
			cityCode = null;
		}
		// The default range runs from this fixed start month to the current month, which is
		// formatted as yyyyMM from the device clock.
		curSt = "196001";
		curEt = (new SimpleDateFormat("yyyyMM")).format(new Date());
		mArchivalMobileReqData.setId_no("");
		mArchivalMobileReqData.setPage("" + curPageNo);
		mArchivalMobileReqData.setPageSize(pageSize + "");
		mArchivalMobileReqData.setTimeEnd(curEt);
		mArchivalMobileReqData.setTimeStart(curSt);
		send(mArchivalMobileReqData, curGesture, uri);
	}

	public void initEvent() {
		resultList.setOnItemClickListener(onclicklist);
		// Pull-to-refresh is turned off, so onRefresh is left empty and only load-more fetches
		// further pages.
		resultList.setPullRefreshEnable(false);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {

			@Override
			public void onRefresh() {// 下拉刷新
			}
			@Override
			public void onLoadMore() {// 上拉加载
				// Builds the next-page request from curPageNo, which fillInfo has already moved
				// past the last loaded page. For example, once page 1 has loaded, curPageNo is 2.
				ArchivalMobileReqData mArchivalMobileReqData = new ArchivalMobileReqData();
				mArchivalMobileReqData.setTimeEnd(curEt);
				mArchivalMobileReqData.setTimeStart(curSt);
				mArchivalMobileReqData.setPage("" + curPageNo);
				mArchivalMobileReqData.setPageSize(pageSize + "");
				send(mArchivalMobileReqData, curGesture, uri);

			}
		});
	}

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			Intent intent = new Intent();

			intent.setClass(ArchivalInfoActivity.this,
					ArchivalDetailsListItemActivity.class);
			Bundle b = new Bundle();

			// arg2 is reduced by one before it indexes list, so clicked row position 1 opens the
			// first record.
			Map<String, String> map = (Map<String, String>) list.get(arg2 - 1);
			// Prefixing with "" turns a missing value into "null", and null2EmptyString blanks it.
			// These Chinese keys must match the ones ArchivalDetailsListItemActivity reads.
			b.putString("岗位工种",null2EmptyString("" + map.get("AEC002")));
			b.putString("是否农民工",null2EmptyString("" + map.get("AAC028")));
			b.putString("职工类别",null2EmptyString("" + map.get("AEC013")));
			b.putString("进本单位时间",null2EmptyString("" + map.get("AEC012")));
			b.putString("用工形式",null2EmptyString("" + map.get("AAC013")));
			b.putString("合同期限类型",null2EmptyString("" + map.get("AEC015")));
			b.putString("合同签订日期",null2EmptyString("" + map.get("AEC017")));
			b.putString("试用起始日期",null2EmptyString("" + map.get("AEC018")));
			b.putString("试用终止日期",null2EmptyString("" + map.get("AEC019")));
			b.putString("是否参加养老保险",null2EmptyString("" + map.get("AEB01Y")));
			b.putString("是否参加失业保险",null2EmptyString("" + map.get("AEB02Y")));
			b.putString("是否参加医疗保险",null2EmptyString("" + map.get("AEB02X")));
			b.putString("是否参加工伤保险",null2EmptyString("" + map.get("AEB02W")));
			b.putString("是否参加生育保险",null2EmptyString("" + map.get("AEB02V")));
			b.putString("职业资格等级",null2EmptyString("" + map.get("AAC015")));
			b.putString("合同签订类别",null2EmptyString("" + map.get("AEC01C")));
			b.putString("管理岗位、专业技术等级",null2EmptyString("" + map.get("AAC014")));
			b.putString("合同有效标记",null2EmptyString("" + map.get("AAE100")));
			b.putString("工资报酬合计",null2EmptyString("" + map.get("AEC01J")));
			b.putString("基本工资",null2EmptyString("" + map.get("AEC01I")));
			b.putString("绩效工资",null2EmptyString("" + map.get("AEC01K")));
			b.putString("津补贴",null2EmptyString("" + map.get("AEC01L")));
			b.putString("加班加点工资",null2EmptyString("" + map.get("AEC01M")));
			b.putString("备注",null2EmptyString("" + map.get("AAE013")));

			intent.putExtras(b);
			startActivity(intent);

		}
	};

	@Override
	public void startProgress() {
		progressBar.show();
	}

	@Override
	public void hideProgress() {
		progressBar.dismiss();
	}

	/**
	 * Renders each map in the shared list as one row. Three values are shown and the fourth column
	 * is hidden.
	 */
	public class QueryListAdapter extends BaseAdapter {

		private List<Map<String, String>> list;
		private LayoutInflater mInflater;
		private Context context;

		public QueryListAdapter(Context context, List<Map<String, String>> list) {
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates only when no recycled row is passed in. mInflater falls back to the
			// activity's inflater if it is unset. Recycled rows keep their views and are
			// recoloured and refilled below.
			if (convertView == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}
				convertView = mInflater.inflate(
						R.layout.nm_medic_query_page_list_item, parent, false);
			}
			// The parity of position picks the background, so rows 0, 2, 4 get one colour and rows
			// 1, 3, 5 the other. The colour is set on every call, so recycled rows take the colour
			// of their new position.
			if (position % 2 == 0) {
				// 设置浅蓝色
				convertView.setBackgroundColor(getResources().getColor(
						com.neusoft.si.j2clib.R.color.lightskyblue));
			} else {
				// 设置白色
				convertView.setBackgroundColor(getResources().getColor(
						com.neusoft.si.j2clib.R.color.whitesmoke));
			}
			TextView tv0 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_3);
			tv3.setVisibility(View.GONE); // 用工备案的数据列只显示3列

			// If reading the map fails, the row is returned with whatever text its views already
			// held.
			try {
				Map<String, String> map = (Map<String, String>) list
						.get(position);
				tv0.setText(null2EmptyString("" + (String) map.get("AAB004")));
				tv1.setText(null2EmptyString("" + (String) map.get("AAE030")));
				tv2.setText(null2EmptyString("" + (String) map.get("AAE031")));
			} catch (Exception e) {
			}
			return convertView;
		}
	}

	// 查询条件输入框的点击事件
	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			List<CityCodeEntity> cityCodeList = RegionHelper.getCityCodeByInsu(ArchivalInfoActivity.this, "3");
			if (cityCodeList.size() >= 0) {// 如果获取到了参保地
				// Opens the condition screen with request code 100, the code that onActivityResult
				// checks for.
				turnTo(ArchivalInfoActivity.this, SettingQueryConditionActivity.class); // 跳转到查询条件界面
			} else {
				Toast.makeText(ArchivalInfoActivity.this, "对不起未获取到您的参保地信息！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on an OK result that carries data from the screen opened by turnTo with code
		// 100.
		if (100 == requestCode && resultCode == RESULT_OK && data != null) {
			ArchivalMobileReqData mArchivalMobileReqData = new ArchivalMobileReqData();
			// resetList runs before the request is built, so curPageNo is back to 1 and the old
			// rows are gone before the new ones arrive.
			resetList();
			String condition = data.getStringExtra("condition");
			String cityCodeReturn = data.getStringExtra("cityCode");
			eTxt_NM_query_input_main.setText(condition);
			cityCode = cityCodeReturn;
			String st = data.getStringExtra("start");
			String et = data.getStringExtra("end");
			// 重新设置查询条件
			curSt = st.substring(0, 4) + st.substring(4, 6);
			curEt = et.substring(0, 4) + et.substring(4, 6);
			mArchivalMobileReqData.setPageSize(pageSize + "");
			mArchivalMobileReqData.setPage("" + curPageNo);
			mArchivalMobileReqData.setTimeStart(curSt);
			mArchivalMobileReqData.setTimeEnd(curEt);
			// From here on curGesture stays OnRefresh, and every later load-more request passes it
			// as well.
			curGesture = MsgGesture.OnRefresh;
			send(mArchivalMobileReqData, curGesture, uri);
		}
	}

	/**
	 * Appends one page of rows and updates the paging and the visibility. A null response or a
	 * null list ends paging, shows the empty view and hides the list, even when earlier pages
	 * already filled it.
	 */
	public void fillInfo(ArchivalRspData t) {

		if (t != null && t.getList() != null) {
			// 需要展示数据
			List<Map<String, String>> res = (List) t.getList();
			noData = false;
			// Advanced only when a page arrives, so the next load-more asks for the page after
			// this one.
			curPageNo++;
			list.addAll(res);
			// The end flag in the reply turns off load-more. Otherwise, pulling up requests page
			// curPageNo.
			if (t.isEnd()) {
				lastPage = true;
				resultList.setPullLoadEnable(false);
			}
		} else {
			// 无数据
			lastPage = true;
			noData = true;
			resultList.setPullLoadEnable(false);
		}
		// Runs in both branches: the rows are redrawn and the load-more indicator is stopped.
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();
		if (noData) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
	}

	// 将列表页重新归为初始状态
	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		// Load-more is enabled again, because a previous query may have turned it off when it
		// reached its last page.
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}

	public void send(ArchivalMobileReqData mArchivalMobileReqData,
			MsgGesture g, String uri) {
		
		// Posts the request as JSON and expects an ArchivalRspData reply, which doResponse passes
		// on to fillInfo.
		sendJsonRequest(uri, mArchivalMobileReqData, ArchivalRspData.class);
	}

	@Override
	public void doResponse(Object r) {
		
		// Responses of any other type are ignored.
		if (r instanceof ArchivalRspData) {
			fillInfo((ArchivalRspData) r);
		}
	}

	@Override
	public void doNetworkError(Object r) {
		
		super.doNetworkError(r);
		// After the base error handling, the progress dialog is dismissed, but only if it is
		// showing.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	private void turnTo(Activity a, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(a, cls);
		startActivityForResult(intent, 100); // 请求100表示是查询界面跳入的
	}
	
	/**
	 * 把"null"字符串改为空串
	 */
	private String null2EmptyString(String str) {
		// Compares the whole string, so the "null" produced by "" + null becomes empty, while any
		// other text is returned unchanged. A null argument would throw, but every caller passes a
		// concatenated string.
		return str.equals("null") ? "" : str;
	}

}

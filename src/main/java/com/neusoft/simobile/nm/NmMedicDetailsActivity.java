/*
 * Shows the user's medical consumption records in a paged, pull-to-load list. initData sends the
 * first request for page one over a range from a fixed start to today, or shows a no-data view and
 * prompt when no city code is available. Each response reaches doResponse, and fillInfo appends
 * rows, advances curPageNo and stops loading once the server flags the last page; loading more
 * reuses the same range and city code. New conditions chosen on SettingQueryConditionActivity
 * return through onActivityResult, which resets paging and repeats the query.
 */
package com.neusoft.simobile.nm;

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

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.nm.insu.data.MedicDetailQueryResopnseData;
import com.neusoft.simobile.nm.insu.data.MedicDetailQueryResopnseDataList;
import com.neusoft.simobile.nm.insu.data.MedicQueryMobileRequestData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NmMedicDetailsActivity extends NmFragmentActivity {

	private SiPullListView resultList;
	private MedicQueryListAdapter adapter;
	private List<MedicDetailQueryResopnseDataList> list;
	private View viewNoData;

	/**
	 * Set from each response's end flag; once true, pull-to-load stays off until resetList turns
	 * it back on.
	 */
	private boolean lastPage;

	private TextView eTxt_NM_query_input_main;

	private ProgressDialog progressBar;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;

	/**
	 * Start date, formatted yyyy-MM-dd like curEt, reused by every page request of the current
	 * query.
	 */
	private String curSt;
	/** 当前结束日期 */
	private String curEt;

	private String cityCode;
	/** 当前请求数据类型 */
	private MsgGesture curGesture = MsgGesture.Init;

	/** 是否无数据 */
	private boolean noData = false;
	// 每页的数据条数
	private static final int pageSize = 20;
	/**
	 * Page number the next request asks for; starts at 1, rises only when a page yields rows, and
	 * returns to 1 in resetList. While it is 1, fillInfo clears the list, so a first page replaces
	 * earlier rows.
	 */
	private int curPageNo = 1;
	private String uri;

	// 监听
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			Intent intent = new Intent();
			intent.setClass(NmMedicDetailsActivity.this,
					MedicDetailsListItemActivity.class);
			Bundle b = new Bundle();
			// The clicked position is shifted down by one before indexing, so position 1 opens the
			// first loaded record; the detail screen receives that record's fields as string
			// extras.
			MedicDetailQueryResopnseDataList MedicDetailQueryResopnseDataList = list
					.get(pos - 1);
			b.putString("消费时间", MedicDetailQueryResopnseDataList.getTime());
			b.putString("消费类型", MedicDetailQueryResopnseDataList.getType());
			b.putString("消费地点",
					MedicDetailQueryResopnseDataList.getLocation());
			b.putString("统筹支付",
					MedicDetailQueryResopnseDataList.getBcmoney());
			b.putString("个人支付", MedicDetailQueryResopnseDataList.getFee());
			b.putString("账户余额",
					MedicDetailQueryResopnseDataList.getBalance());
			intent.putExtras(b);
			startActivity(intent);
		}
	};

	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The condition screen opens only when the region lookup returns at least one entry;
			// its result comes back with request code 100.
			List<CityCodeEntity> cityCodeList = RegionHelper
					.getCityCodeByInsu(NmMedicDetailsActivity.this, "3");
			if (cityCodeList.size() > 0) {
				turnTo(NmMedicDetailsActivity.this,
						SettingQueryConditionActivity.class);
			} else {
				Toast.makeText(NmMedicDetailsActivity.this, "对不起未获取到您的参保地信息！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 1 初始化listview
		buildChildView(R.layout.nm_medic_query_page);
		// 2 引用子layout
		fetchChildView(R.id.layout_NM_QUERY_page);
		// 3 设置网络请求所需的uri
		uri = getString(R.string.do_insu_query_detail);
		// The list must exist before initData, which hands this same instance to the adapter.
		list = new ArrayList<MedicDetailQueryResopnseDataList>();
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
		// 进度条
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		setNeedBottom(false);
		viewNoData = this.findViewById(R.id.viewNoData);
	}

	public void initData() {
		txtV_list_item_title_0.setText("消费时间");
		txtV_list_item_title_1.setText("消费类别");
		txtV_list_item_title_2.setText("消费金额");
		txtV_list_item_title_3.setText("消费地点");
		adapter = new MedicQueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		setHeadText("医疗消费明细");
		MedicQueryMobileRequestData mMedicQueryMobileRequestData = new MedicQueryMobileRequestData();
		try {
			// If the region lookup throws, cityCode becomes null and no request is sent; otherwise
			// the value stored under cityCode in the SP preferences replaces the looked-up one,
			// defaulting to an empty string when nothing is stored.
			cityCode = RegionHelper.getCityCodeByInsu(this, "3").get(0)
					.getCityCodeList();
			cityCode = this.getSharedPreferences("SP", Context.MODE_PRIVATE)
					.getString("cityCode", "");
		} catch (Exception e) {
			cityCode = null;
		}
		// 查询起始时间
		curSt = "1960-01-01";
		// 查询结束时间
		Date crDate = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The end date is today in the device's default time zone, so the first query covers
		// everything from the fixed start date.
		curEt = simpleDateFormat.format(crDate);

		mMedicQueryMobileRequestData.setCityCode(cityCode);
		mMedicQueryMobileRequestData.setPageSize(String.valueOf(pageSize));
		mMedicQueryMobileRequestData.setPageNo(String.valueOf(curPageNo));
		mMedicQueryMobileRequestData.setSdate(curSt);
		mMedicQueryMobileRequestData.setEdate(curEt);
		mMedicQueryMobileRequestData.setNeedCityCodeList(false);
		String none_data_str = getResources().getString(
				R.string.medical_paydetail_none_data_simplestyle);
		// Only a null city code blocks the request; the branch below shows the no-data view, hides
		// the list and makes the condition field unclickable so no new query can be started.
		if (mMedicQueryMobileRequestData.getCityCode() != null) {
			send(mMedicQueryMobileRequestData, curGesture, uri);
		} else {
			((TextView) viewNoData.findViewById(R.id.tv1_NoData))
					.setText(none_data_str);
			((TextView) viewNoData.findViewById(R.id.tv2_NoData))
					.setVisibility(View.INVISIBLE);
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			eTxt_NM_query_input_main.setClickable(false);
			Util.getInstance().ShowPromptDialog(this, none_data_str, null);
		}
	}

	public void initEvent() {
		resultList.setOnItemClickListener(onclicklist);
		// Pull-down refresh is off, so only onLoadMore issues follow-up requests, each for
		// curPageNo, which fillInfo has already moved past the last page received.
		resultList.setPullRefreshEnable(false);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				MedicQueryMobileRequestData mMedicQueryMobileRequestData = new MedicQueryMobileRequestData();
				mMedicQueryMobileRequestData.setCityCode(cityCode);
				mMedicQueryMobileRequestData.setEdate(curEt);
				mMedicQueryMobileRequestData.setSdate(curSt);
				mMedicQueryMobileRequestData.setPageNo(String
						.valueOf(curPageNo));
				mMedicQueryMobileRequestData.setNeedCityCodeList(false);
				mMedicQueryMobileRequestData
						.setPageSize(String.valueOf(pageSize));
				send(mMedicQueryMobileRequestData, curGesture, uri);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles the result of the condition screen started by turnTo with request code 100.
		if (100 == requestCode && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				MedicQueryMobileRequestData mMedicQueryMobileRequestData = new MedicQueryMobileRequestData();
				// 重置列表
				resetList();
				String condition = data.getStringExtra("condition");
				String cityCodeReturn = data.getStringExtra("cityCode");
				eTxt_NM_query_input_main.setText(condition);
				cityCode = cityCodeReturn;
				if (cityCode != null && !cityCode.equals("")) {
					String st = data.getStringExtra("start");
					String et = data.getStringExtra("end");
					// start and end are expected as eight-character yyyyMMdd strings and are split
					// 4-2-2 into yyyy-MM-dd; a null or shorter value makes this line throw.
					curSt = st.substring(0, 4) + "-" + st.substring(4, 6) + "-"
							+ st.substring(6, 8);
					curEt = et.substring(0, 4) + "-" + et.substring(4, 6) + "-"
							+ et.substring(6, 8);
					mMedicQueryMobileRequestData.setCityCode(cityCodeReturn);
					mMedicQueryMobileRequestData.setPageSize(String
							.valueOf(pageSize));
					mMedicQueryMobileRequestData.setPageNo(String
							.valueOf(curPageNo));
					// 开始时间
					mMedicQueryMobileRequestData.setSdate(curSt);
					// 结束时间
					mMedicQueryMobileRequestData.setEdate(curEt);
					mMedicQueryMobileRequestData.setNeedCityCodeList(false);

					// 发送请求
					curGesture = MsgGesture.OnRefresh;
					send(mMedicQueryMobileRequestData, curGesture, uri);
				} else {
					Toast.makeText(this, "为获取到参保地信息！", Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	/**
	 * 填充列表信息
	 * 
	 * @param t
	 */
	public void fillInfo(MedicDetailQueryResopnseData t) {
		// 是否有数据的标识位，如果无数据则为true
		List<MedicDetailQueryResopnseDataList> res = t.getList();
		// On a first-page response the previous rows are discarded before new ones are added.
		if (this.curPageNo == 1) {
			list.clear();
		}
		// A page whose first row is missing or has a blank time counts as empty: the page number
		// does not advance, and the no-data view is shown if no rows are loaded.
		if (res == null || res.isEmpty() || res.get(0) == null
				|| res.get(0).getTime() == null
				|| res.get(0).getTime().trim().equals("")) {
			this.noData = true;
		} else {
			curPageNo++;
			list.addAll(res);
			this.noData = false;
		}
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();
		// The end flag is read even for an empty page, so a final page with no rows still stops
		// further loading.
		lastPage = t.isEnd();
		// The no-data view appears only when this page was empty and nothing was loaded before; an
		// empty later page keeps the existing rows visible.
		if (noData && list.isEmpty()) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		if (lastPage) {
			resultList.setPullLoadEnable(false);
		}
	}

	// 重置列表
	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		// Load-more is re-enabled because the previous query may have reached its last page.
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}

	// 网络请求
	public void send(MedicQueryMobileRequestData mMedicQueryMobileRequestData,
			MsgGesture g, String uri) {
		// The class argument names the expected response type, which doResponse checks before
		// filling the list.
		sendJsonRequest(uri, mMedicQueryMobileRequestData,
				MedicDetailQueryResopnseData.class);
	}

	@Override
	public void startProgress() {
		progressBar.show();
	}

	@Override
	public void hideProgress() {
		progressBar.dismiss();
	}

	@Override
	public void doResponse(Object r) {
		// Responses of any other type are ignored.
		if (r instanceof MedicDetailQueryResopnseData) {
			fillInfo((MedicDetailQueryResopnseData) r);
		}
	}

	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	private void turnTo(Activity a, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(a, cls);
		// Request code 100 is the one onActivityResult checks.
		startActivityForResult(intent, 100);
	}

	// 适配器
	public class MedicQueryListAdapter extends BaseAdapter {
		/**
		 * Holds the activity's own list instance, so rows added or cleared there show up after
		 * notifyDataSetChanged.
		 */
		private List<MedicDetailQueryResopnseDataList> list;
		private LayoutInflater mInflater;
		@SuppressWarnings("unused")
		private Context context;

		public MedicQueryListAdapter(Context context,
				List<MedicDetailQueryResopnseDataList> list) {
			super();
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View retView = convertView;
			// A row is inflated only when no recycled view is given; recycled rows are rebound
			// below.
			if (retView == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}
				retView = mInflater.inflate(
						R.layout.nm_medic_query_page_list_item, parent, false);
			}
			// Even positions get lightskyblue and odd ones whitesmoke, striping the list.
			if (position % 2 == 0) {
				retView.setBackgroundColor(getResources().getColor(
						R.color.lightskyblue));
			} else {

				retView.setBackgroundColor(getResources().getColor(
						R.color.whitesmoke));
			}
			TextView tv0 = (TextView) retView.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) retView.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) retView.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) retView.findViewById(R.id.nm_query_list_item_3);
			// The location column is hidden, though its text is still set below.
			tv3.setVisibility(View.GONE);
			try {
				MedicDetailQueryResopnseDataList map = list.get(position);
				tv0.setText(map.getTime());
				tv1.setText(map.getType());
				tv2.setText(map.getFee());
				String loc = map.getLocation();
				// Locations longer than eight characters are cut to seven plus an ellipsis; for
				// example, a ten-character name becomes its first seven characters followed by
				// three dots.
				if (loc != null && 8 < loc.length()) {
					loc = loc.substring(0, 7);
					loc += "...";
				}
				tv3.setText(loc);
			} catch (Exception e) {
			}

			return retView;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0L;
		}

	}
}

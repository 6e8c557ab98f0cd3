/*
 * Queries pension payment records from a server page by page and shows them in a pull-to-load list
 * with a tap-through detail screen. onCreate builds the views, then initData sends the first
 * request for the first insured city code, covering the range from 196001 to the current month.
 * The query-condition screen returns through onActivityResult, which resets the list and queries
 * again. Replies of type PersionQueryResopnseData reach fillInfo through doResponse; fillInfo
 * appends the rows, advances curPageNo and stops load-more on the last page. onLoadMore reuses the
 * shared cityCode, curSt, curEt and curPageNo fields, so an earlier query must have set them.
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
import com.neusoft.simobile.nm.insu.data.PersionIssueQueryMobileRequestData;
import com.neusoft.simobile.nm.insu.data.PersionIssueQueryResponseDataList;
import com.neusoft.simobile.nm.insu.data.PersionQueryResopnseData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 养老发放查询
 * 
 */
public class NmPersionIssueActivity extends NmFragmentActivity {
	/**
	 * Request address read from a string resource in onCreate; every send call posts to it.
	 */
	private String uri;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	/**
	 * The same instance is handed to the adapter, so clearing or filling it here followed by
	 * notifyDataSetChanged is what updates the screen.
	 */
	private List<PersionIssueQueryResponseDataList> list;
	private PersionIssueQueryListAdapter adapter;
	private SiPullListView resultList;
	private ProgressDialog progressBar;
	/**
	 * Starts as Init and switches to OnRefresh after the first query from the condition screen; it
	 * is passed to every send call.
	 */
	private MsgGesture curGesture = MsgGesture.Init;
	private TextView eTxt_NM_query_input_main;
	private boolean noData = false; // 是否没有数据，以此判断是否显示无数据时的提示信息
	/**
	 * Rows requested per page.
	 */
	private static final int pageSize = 20;
	/**
	 * Number of the next page to request: it starts at 1, fillInfo increments it only when a reply
	 * holds data, and resetList sets it back to 1. After two pages with data it is 3.
	 */
	private int curPageNo = 1;
	private String curSt; // 当前查询的起始时间
	private String curEt; // 当前查询的结束时间
	private String cityCode; // 当前查询的城市代码
	/**
	 * Copied from the reply's end flag in fillInfo. Once it is true, load-more stays off until
	 * resetList turns it back on.
	 */
	private boolean lastPage;
	private View viewNoData;
	/**
	 * Copies the tapped row's six fields into extras keyed by Chinese label strings and opens the
	 * detail screen.
	 */
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(NmPersionIssueActivity.this,
					PersionIssueDetailsListItemActivity.class);
			Bundle b = new Bundle();
			// 列表头部占用第一个位置
			PersionIssueQueryResponseDataList map = list.get(position - 1);
			b.putString("发放年月", map.getPaymonth());
			b.putString("本月应发", map.getShouldpaymoney());
			b.putString("本月补发", map.getReissuemoney());
			b.putString("本月退发", map.getBackmoney());
			b.putString("支付合计", map.getTotalpaymoney());
			b.putString("实付年月", map.getRealpaymonth());
			intent.putExtras(b);
			startActivity(intent);
		}
	};

	private List<CityCodeEntity> cityCodeList;

	private SiOnListViewListener onListViewListener = new SiOnListViewListener() {

		// Empty because initEvent turns pull-to-refresh off, so only load-more fires.
		@Override
		public void onRefresh() {
		}

		@Override
		public void onLoadMore() {
			// Builds the next-page request from the fields the last query left behind. curPageNo
			// was already advanced by fillInfo, so this asks for the page after the rows shown.
			PersionIssueQueryMobileRequestData mPersionIssueQueryMobileRequestData = new PersionIssueQueryMobileRequestData();
			mPersionIssueQueryMobileRequestData.setCityCode(cityCode);
			mPersionIssueQueryMobileRequestData.setEdate(curEt);
			mPersionIssueQueryMobileRequestData.setSdate(curSt);
			mPersionIssueQueryMobileRequestData.setPageNo(curPageNo);
			mPersionIssueQueryMobileRequestData.setNeedCityCodeList(false);
			mPersionIssueQueryMobileRequestData.setPageSize(pageSize);
			send(mPersionIssueQueryMobileRequestData, curGesture, uri);
		}
	};
	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the condition screen with request code 100, the code onActivityResult accepts.
			turnTo(NmPersionIssueActivity.this,
					PersionIssueSettingQueryConditionActivity.class);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_persionissue_query_page);
		fetchChildView(R.id.layout_NM_QUERY_page);
		uri = this.getString(R.string.do_persionissue_qeury);
		// Must exist before initData, which wraps it in the adapter and may fill it from a reply.
		list = new ArrayList<PersionIssueQueryResponseDataList>();
		initView();
		// Runs after initView because it writes to the views found there and sends the first
		// request.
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
		viewNoData = findViewById(R.id.viewNoData);
	}

	public void initData() {
		txtV_list_item_title_0.setText("发放年月");
		txtV_list_item_title_1.setText("本月应发");
		txtV_list_item_title_2.setText("支付合计");
		txtV_list_item_title_3.setText("");
		adapter = new PersionIssueQueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		setHeadText("养老发放信息");
		PersionIssueQueryMobileRequestData mPersionQueryMobileRequestData = new PersionIssueQueryMobileRequestData();
		cityCodeList = RegionHelper.getUniqueCityCode(this); // 获取用户全部参保地信息
		// 设置默认查询时间
		curSt = "196001";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		curEt = sdf.format(new Date());

		// 添加查询参数
		mPersionQueryMobileRequestData.setPageSize(pageSize);
		mPersionQueryMobileRequestData.setPageNo(curPageNo);
		mPersionQueryMobileRequestData.setSdate(curSt);
		mPersionQueryMobileRequestData.setEdate(curEt);
		mPersionQueryMobileRequestData.setNeedCityCodeList(false);

		String none_data_str = getResources().getString(
				R.string.age_ff_none_data_simplestyle);
		// With no insured city codes, no request is sent; the no-data view and a prompt are shown
		// instead.
		if (cityCodeList.size() > 0) {
			List<String> cityList = new ArrayList<String>();
			String cityname = null;
			// Looks up a name for each city code. If any lookup throws, the catch sends the query
			// for the first code and returns, so the send after the loop does not run a second
			// time.
			for (int i = 0; i < cityCodeList.size(); i++) {
				try {
					cityname = RegionHelper.findNameByCode(cityCodeList.get(i).getCityCodeList());
					if (cityname != null) {
						cityList.add(cityname);
					}
				} catch (Exception ee) {
					ee.printStackTrace();
					cityCode = cityCodeList.get(0).getCityCodeList();
					mPersionQueryMobileRequestData.setCityCode(cityCode);
					send(mPersionQueryMobileRequestData, curGesture, uri);
					return ;
				}
			}
			// The first query covers only the first entry of cityCodeList.
			cityCode = cityCodeList.get(0).getCityCodeList();
			mPersionQueryMobileRequestData.setCityCode(cityCode);
			send(mPersionQueryMobileRequestData, curGesture, uri);
		} else {
			((TextView) viewNoData.findViewById(R.id.tv1_NoData))
					.setText(none_data_str);
			((TextView) viewNoData.findViewById(R.id.tv2_NoData))
					.setVisibility(View.INVISIBLE);

			// 显示无数据图表
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			// Stops the condition screen from opening when there is no insured location to query.
			eTxt_NM_query_input_main.setClickable(false);

			Util.getInstance().ShowPromptDialog(this, none_data_str, null);
		}
	}

	public void initEvent() {
		resultList.setOnItemClickListener(onclicklist);
		resultList.setPullRefreshEnable(false);
		resultList.setSiOnListViewListener(onListViewListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only replies to turnTo's request code 100 that came back OK with data.
		if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
			PersionIssueQueryMobileRequestData mPersionIssueQueryMobileRequestData = new PersionIssueQueryMobileRequestData();
			// Runs before the city-code check, so even a rejected condition clears the old rows
			// and turns load-more back on.
			resetList();
			String condition = data.getStringExtra("condition");
			String cityCodeReturn = data.getStringExtra("cityCode");
			this.eTxt_NM_query_input_main.setText(condition);
			cityCode = cityCodeReturn;

			// 如果城市代码为空，不再进行查询，而是给个出错提示
			if (cityCode == null || cityCode.equals("")) {
				Toast.makeText(this, "为获取到参保地信息！", Toast.LENGTH_SHORT).show();
				return;
			}

			String st = data.getStringExtra("start"); // 当前选择的起始查询时间
			String et = data.getStringExtra("end"); // 当前选择的结束查询时间

			// 只取年月部分
			curSt = st.substring(0, 6);
			curEt = et.substring(0, 6);

			mPersionIssueQueryMobileRequestData.setCityCode(cityCodeReturn);
			mPersionIssueQueryMobileRequestData.setPageSize(pageSize);
			// Always 1 here, because resetList ran above.
			mPersionIssueQueryMobileRequestData.setPageNo(curPageNo);
			mPersionIssueQueryMobileRequestData.setSdate(curSt);
			mPersionIssueQueryMobileRequestData.setEdate(curEt);
			mPersionIssueQueryMobileRequestData.setNeedCityCodeList(false);
			curGesture = MsgGesture.OnRefresh;
			send(mPersionIssueQueryMobileRequestData, curGesture, uri);
		}
	}

	// 设置界面信息
	public void fillInfo(PersionQueryResopnseData response) {
		List<PersionIssueQueryResponseDataList> res = response.getList();
		// A first-page reply replaces the old rows instead of adding to them.
		if (curPageNo == 1) {
			list.clear();
		}
		// A page counts as data only if its first entry has a non-blank pay month; otherwise the
		// no-data view replaces the list only when no earlier rows are shown.
		if (res != null && !res.isEmpty() && res.get(0) != null
				&& res.get(0).getPaymonth() != null
				&& !res.get(0).getPaymonth().trim().equals("")) {
			// The page counter moves only on real data, so after an empty reply the next load-more
			// asks for the same page again.
			curPageNo++;
			list.addAll(res);
			noData = false;
		} else {
			// Shows the no-data view only when nothing is listed. An empty later page keeps the
			// rows already shown.
			noData = list.isEmpty();
		}
		adapter.notifyDataSetChanged();
		// Ends the list footer's loading state whether or not rows arrived.
		resultList.stopLoadMore();
		lastPage = response.isEnd();

		if (noData) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}

		// Load-more is never turned back on here; only resetList does that.
		if (lastPage) {
			resultList.setPullLoadEnable(false);
		}
	}

	// 恢复列表初始状态
	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}

	// 发送请求信息
	public void send(PersionIssueQueryMobileRequestData mPersionQueryMobileRequestData,
			MsgGesture gesture, String uri) {
		// Asks the inherited sender for a PersionQueryResopnseData reply, the one type doResponse
		// passes on.
		sendJsonRequest(uri, mPersionQueryMobileRequestData,
				PersionQueryResopnseData.class);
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
	public void doResponse(Object response) {
		// Replies of any other type are ignored.
		if (response instanceof PersionQueryResopnseData) {
			fillInfo((PersionQueryResopnseData) response);
		}
	}

	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// Dismisses the dialog only if it is still showing after the base class handles the error.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * Shares the activity's list instance, so changes made by fillInfo and resetList appear after
	 * notifyDataSetChanged.
	 */
	public class PersionIssueQueryListAdapter extends BaseAdapter {

		private List<PersionIssueQueryResponseDataList> list;
		private Context context;
		private LayoutInflater mInflater;

		public PersionIssueQueryListAdapter(Context context,
				List<PersionIssueQueryResponseDataList> list) {
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; a row is inflated only when there is none to reuse.
			if (convertView == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}
				convertView = mInflater.inflate(
						R.layout.nm_medic_query_page_list_item, parent, false);
			}
			// Rows alternate colours by position: 0 lightskyblue, 1 whitesmoke, 2 lightskyblue,
			// and so on.
			if (position % 2 == 0)
				convertView
						.setBackgroundColor(getResources().getColor(
								R.color.lightskyblue));
			else
				convertView.setBackgroundColor(getResources().getColor(
						R.color.whitesmoke));
			TextView tv0 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_3);
			// The fourth column is hidden to match the empty fourth header title set in initData.
			tv3.setVisibility(View.GONE);
			// An exception while filling a row is caught and the row keeps whatever text its view
			// already had.
			try {
				PersionIssueQueryResponseDataList map = list.get(position);
				tv0.setText(map.getPaymonth());
				tv1.setText(map.getShouldpaymoney());
				tv2.setText(map.getTotalpaymoney());
			} catch (Exception e) {
			}
			return convertView;
		}

	}
	/**
	 * The result comes back to this activity's onActivityResult with request code 100.
	 */
	private void turnTo(Activity activity, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		startActivityForResult(intent, 100);
	}
}

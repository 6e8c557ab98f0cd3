/*
 * Queries a server for reimbursement records page by page and shows them in a pull list, with a
 * no-data view as the fallback. onCreate builds the views, then initData sends the first request
 * for page 1 with a default date range. Each ReimburseResponseEntity that reaches doResponse is
 * merged into the list by fillInfo, which also advances curPageNo. cityCode, curSt, curEt and
 * curPageNo are shared state reused by every later request, so load-more and the condition
 * screen's result both go through sendData with them. Tapping a row opens ReimburseDetailActivity
 * with that record's cid.
 */
package com.neusoft.simobile.nm.activities.info;

import android.annotation.SuppressLint;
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

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.SettingQueryConditionActivity;
import com.neusoft.simobile.nm.activities.info.data.ReimburseEntity;
import com.neusoft.simobile.nm.activities.info.data.ReimburseResponseEntity;
import com.neusoft.simobile.nm.activities.info.data.RuralBillMobileRequestData;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 城居医保报销信息查询页面
 */
public class ReimburseActivity extends NmFragmentActivity {

	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;

	/**
	 * Request address read from a string resource in onCreate; every request in this screen uses
	 * it.
	 */
	private String uri;

	// 当前姿态
	private MsgGesture curGesture = MsgGesture.Init;

	private ProgressDialog progressBar;

	/**
	 * Rows asked for per request, sent as the page size on every query.
	 */
	private static final int pageSize = 20;
	/**
	 * True after the last response carried no rows; together with an empty list it switches to the
	 * no-data view.
	 */
	private boolean noData = false;
	/**
	 * 1-based page to request next; it advances only when a page brings rows, and resetList sets
	 * it back to 1.
	 */
	private int curPageNo = 1;
	private SiPullListView resultList;
	/**
	 * Mirrors the last response's isEnd flag; load-more is enabled only while it is false.
	 */
	private boolean lastPage;
	private MedicQueryListAdapter adapter;
	/**
	 * Null when the default lookup in initData fails; replaced by the condition screen's result.
	 */
	private String cityCode;
	/**
	 * Start and end of the query range as yyyy-MM-dd, sent unchanged with each page request.
	 */
	private String curSt;
	private String curEt;
	/**
	 * Same instance the adapter reads, so fillInfo and resetList change the rows directly and then
	 * only need notifyDataSetChanged.
	 */
	private List<ReimburseEntity> list;

	private View viewNoData;

	// 查询条件设置
	private TextView eTxt_NM_query_input_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_xnhbx_query_page);
		fetchChildView(R.id.layout_nm_xnhbx_query_page);
		setHeadText("城居医保报销信息");

		// 设定数据接口
		uri = getString(R.string.do_xnhbx_query);
		// Order matters: initData uses the list control and headers found by initView, and it
		// sends the first request before initEvent registers the listeners.
		initView();
		initData();
		initEvent();
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		resultList = (SiPullListView) findViewById(R.id.listView_nm_medic_query_page);

		// 查询条件
		eTxt_NM_query_input_main = (TextView) findViewById(R.id.eTxt_NM_query_input_main);
		eTxt_NM_query_input_main
				.setOnClickListener(eTxt_NM_query_input_mainClickListener);

		// 列表title
		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_3);
		// The fourth column is hidden here and in each row view, leaving three columns.
		txtV_list_item_title_3.setVisibility(View.GONE);

		// 等待进度条设定
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		// 不显示底部页签
		setNeedBottom(false);

		// 无数据提示
		viewNoData = findViewById(R.id.viewNoData);
		TextView tv1_NoData = (TextView) findViewById(R.id.tv1_NoData);
		TextView tv2_NoData = (TextView) findViewById(R.id.tv2_NoData);
		tv1_NoData.setText("未查到此人报销信息");
		// 不显示第二行提示
		tv2_NoData.setVisibility(View.GONE);

	}

	/**
	 * 初始化数据
	 */
	@SuppressLint("SimpleDateFormat")
	public void initData() {
		txtV_list_item_title_0.setText("就诊时间");
		txtV_list_item_title_1.setText("就诊机构");
		txtV_list_item_title_2.setText("消费总额");

		list = new ArrayList<ReimburseEntity>();
		adapter = new MedicQueryListAdapter(this, list);
		resultList.setAdapter(adapter);

		RuralBillMobileRequestData requestData = new RuralBillMobileRequestData();
		// 默认参数赋值
		try {
			// Takes the first entry of the lookup for "3"; any exception, such as an empty result,
			// leaves cityCode null and the request goes out without it.
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "3").get(0))
					.getCityCodeList();
		} catch (Exception e) {
			cityCode = null;
		}
		// The default range runs from this fixed start to today, formatted as yyyy-MM-dd to match
		// curSt.
		curSt = "1960-01-01";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		curEt = sdf.format(new Date());
		requestData.setCityCode(cityCode);
		requestData.setPageSize(pageSize);
		requestData.setPageNo(curPageNo);
		requestData.setSdate(curSt);
		requestData.setEdate(curEt);
		requestData.setNeedCityCodeList(false);
		// The first request uses the Init gesture and page 1.
		send(requestData, curGesture, uri);
	}

	/**
	 * 初始化事件
	 */
	public void initEvent() {
		// Both pull gestures start off; fillInfo switches load-more on while pages remain.
		resultList.setPullRefreshEnable(false);
		resultList.setPullLoadEnable(false);
		resultList.setOnItemClickListener(onclicklist);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Requests page curPageNo, which fillInfo has already moved past the rows shown.
				curGesture = MsgGesture.OnLoadMore;
				sendData();
			}

		});

	}

	/**
	 * Builds a request from the shared paging and filter state; callers set curGesture and, for a
	 * new search, reset curPageNo first.
	 */
	private void sendData() {
		RuralBillMobileRequestData requestData = new RuralBillMobileRequestData();
		requestData.setCityCode(cityCode);
		requestData.setEdate(curEt);
		requestData.setSdate(curSt);
		requestData.setPageNo(curPageNo);
		requestData.setNeedCityCodeList(false);
		requestData.setPageSize(pageSize);
		send(requestData, curGesture, uri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code that turnTo passes to startActivityForResult, so only results
		// from the condition screen are handled.
		if (100 == requestCode && resultCode == Activity.RESULT_OK
				&& data != null) {
			// Reset before sending, so the request asks for page 1 and fillInfo replaces the rows
			// rather than appending.
			resetList();
			String condition = data.getStringExtra("condition");
			String cityCodeReturn = data.getStringExtra("cityCode");
			eTxt_NM_query_input_main.setText(condition);
			cityCode = cityCodeReturn;
			String st = data.getStringExtra("start");
			String et = data.getStringExtra("end");
			// start and end must hold at least eight characters in year, month, day order, and are
			// re-cut into yyyy-MM-dd; for example the 8 characters abcdefgh become abcd-ef-gh.
			curSt = st.substring(0, 4) + "-" + st.substring(4, 6) + "-"
					+ st.substring(6, 8);
			curEt = et.substring(0, 4) + "-" + et.substring(4, 6) + "-"
					+ et.substring(6, 8);
			curGesture = MsgGesture.OnRefresh;
			sendData();
		}
	}

	/**
	 * Merges one page into the list: page 1 replaces the rows and later pages append. curPageNo
	 * advances only when rows arrive, so after an empty page the next load-more asks for the same
	 * page number.
	 */
	public void fillInfo(ReimburseResponseEntity t) {

		List<ReimburseEntity> res = t.getList();
		if (curPageNo == 1) {
			list.clear();
		}
		// Any empty page, not only the first, sets noData; the no-data view shows only while no
		// rows have been loaded.
		if (null == res || res.isEmpty()) {
			noData = true;
		} else {
			curPageNo++;
			list.addAll(res);
			noData = false;
		}
		// Notifies the adapter and stops the load-more footer on every response, empty pages
		// included.
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();
		if (noData && list.isEmpty()) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		lastPage = t.isEnd();
		resultList.setPullLoadEnable(!lastPage);
	}

	/**
	 * Leaves load-more enabled until the next response sets it from isEnd.
	 */
	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 发送请求
	 * 
	 * @param requestData
	 */
	public void send(RuralBillMobileRequestData requestData,
			MsgGesture curGesture, String uri) {
		// Only uri and requestData reach sendJsonRequest, with ReimburseResponseEntity as the
		// expected type, which is the one doResponse accepts.
		sendJsonRequest(uri, requestData, ReimburseResponseEntity.class);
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
		// Any other response type is ignored and the list stays as it was.
		if (response instanceof ReimburseResponseEntity) {
			fillInfo((ReimburseResponseEntity) response);
		}
	}

	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// Closes the wait dialog if it is still showing after the base handling.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, 
				View view, int pos, long position) {
			Intent intent = new Intent();
			intent.setClass(ReimburseActivity.this, ReimburseDetailActivity.class);
			// pos is one ahead of the list index, so tapping pos 1 reads list.get(0). The record's
			// cid is passed as PERSONCODE for the detail screen's query.
			intent.putExtra("PERSONCODE", list.get(pos - 1).getCid());
			startActivity(intent);
		}
	};

	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			turnTo(ReimburseActivity.this, SettingQueryConditionActivity.class);
		}
	};

	/**
	 * 查询条件跳转事件
	 * 
	 * @param from
	 * @param to
	 */
	private void turnTo(Activity from, Class<?> to) {
		Intent intent = new Intent();
		intent.setClass(from, to);
		// Request code 100 ties the result back to onActivityResult.
		startActivityForResult(intent, 100);
	}

	/**
	 * 配置适配器
	 */
	public class MedicQueryListAdapter extends BaseAdapter {
		private List<ReimburseEntity> list;
		private Context context;
		private LayoutInflater mInflater;

		public MedicQueryListAdapter(Context context,
				List<ReimburseEntity> list) {
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		public void setList(List<ReimburseEntity> newList) {
			this.list = newList;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return null == list ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates only when no recycled view is given; recycled views get their colour and
			// texts set again below.
			if (convertView == null) {
				if (mInflater == null)
					mInflater = ReimburseActivity.this.getLayoutInflater();
				convertView = mInflater.inflate(
						R.layout.nm_medic_query_page_list_item, parent, false);
			}
			// Alternates row colours by position: even rows use lightskyblue and odd rows use
			// whitesmoke.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(
						R.color.lightskyblue));
			} else {
				convertView.setBackgroundColor(getResources().getColor(
						R.color.whitesmoke));
			}
			TextView tv0 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_3);
			tv3.setVisibility(View.GONE);
			try {
				ReimburseEntity item = list.get(position);
				tv0.setText(item.getVisitdate());
				tv1.setText(item.getVisitorg());
				// Appending an empty string turns totalcost into its text form whatever its type.
				tv2.setText(item.getTotalcost() + "");
			} catch (Exception e) {
				;
			}
			return convertView;
		}
	}
}

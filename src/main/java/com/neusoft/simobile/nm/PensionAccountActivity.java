/*
 * Shows a paged list of pension account records fetched from the server. onCreate builds the page
 * and then runs initView, initData and initEvent in that order. initData sends the first page
 * request for the first stored city code, or shows the no-data view when there is no city code.
 * Load-more, and a condition screen opened with startActivityForResult, request further pages or a
 * new date range. Responses reach fillInfo, which appends to the list the adapter reads, advances
 * curPageNo and records whether the server reports the last page; tapping a row passes that record
 * to a detail screen.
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
import com.neusoft.simobile.nm.comm.IinitAcitvity;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.AgeQueryAccountMobileRequestData;
import com.neusoft.simobile.nm.insu.data.AgeQueryAccountResponseData;
import com.neusoft.simobile.nm.insu.data.AgeQueryAccountResponseDataList;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.util.ArrayList;
import java.util.List;

public class PensionAccountActivity extends NmFragmentActivity implements IinitAcitvity {

	/**
	 * The same instance is handed to the adapter in initData, so changes made by fillInfo and
	 * resetList show in the list view once the adapter is notified.
	 */
	private List<AgeQueryAccountResponseDataList> list; // 展示到列表中的数据
	private SiPullListView resultList;
	private PensionAccountListAdapter adapter;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	private MsgGesture curGesture = MsgGesture.Init;
	private ProgressDialog progressBar;
	private TextView eTxt_NM_query_input_main;
	private List<CityCodeEntity> cityCodeList;
	private String uri;
	private String cityCode;

	/**
	 * Date range in yyyyMM form used by load-more requests; initData sets it from 196001 to the
	 * current month, and onActivityResult replaces it with the first six characters of the chosen
	 * dates.
	 */
	private String curSt;
	private String curEt;

	/**
	 * Page number for the next request; it starts at 1, fillInfo raises it only when a page brings
	 * rows, and resetList puts it back to 1.
	 */
	private int curPageNo = 1;
	protected boolean lastPage;
	private View viewNoData;
	private boolean noData = false;
	protected View resultView;
	View conditionbtn, conditionbtnback;
	// 点击事件监听
	protected View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Request code 100 is the one onActivityResult checks for.
			turnTo(PensionAccountActivity.this, SettingQueryConditionwithNoCityActicity.class);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_medic_query_page);
		fetchChildView(R.id.layout_NM_QUERY_page);

		uri = "/insu/age/query.do";
		setHeadText("养老账户");

		setNeedBottom(false);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");

		initView();
		initData();
		initEvent();

	}

	@Override
	public void initView() {
		resultList = (SiPullListView) findViewById(R.id.listView_nm_medic_query_page);
		eTxt_NM_query_input_main = (TextView) findViewById(R.id.eTxt_NM_query_input_main);
		eTxt_NM_query_input_main.setOnClickListener(eTxt_NM_query_input_mainClickListener);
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

	@Override
	public void initData() {
		txtV_list_item_title_0.setText("记账年月");
		txtV_list_item_title_1.setText("单位实缴");
		txtV_list_item_title_2.setText("个人实缴");
		txtV_list_item_title_3.setText("消费地点");
		txtV_list_item_title_3.setVisibility(View.GONE);
		list = new ArrayList<AgeQueryAccountResponseDataList>();
		adapter = new PensionAccountListAdapter(this, list);
		resultList.setAdapter(adapter);
		AgeQueryAccountMobileRequestData e = new AgeQueryAccountMobileRequestData();
		e.setNeedCityCodeList(false);

		cityCodeList = RegionHelper.getUniqueCityCode(PensionAccountActivity.this);

		e.setPageNo(String.valueOf(curPageNo));

		e.setPageSize("20");
		// The first request sends the literal text "null" for both periods, while curSt and curEt
		// below only take effect on later load-more requests.
		e.setSsettleperiod("null");
		e.setEsettleperiod("null");

		curSt = "196001";
		// Formats the current date as a six-digit year-then-month string to match the yyyyMM form
		// of curSt.
		curEt = new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());

		String none_data_str = this.getResources().getString(R.string.age_none_data_simplestyle);
		if (cityCodeList.size() > 0) {
			List<String> cityList = new ArrayList<String>();
			try {
				for (int i = 0; i < cityCodeList.size(); i++) {
					String city = RegionHelper.findNameByCode(cityCodeList.get(i).getCityCodeList());
					if (city != null) {
						cityList.add(city);
					}
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}

			// Only the first city code is queried, and it is kept in cityCode so that load-more
			// asks for the same city.
			e.setCityCode(cityCode = cityCodeList.get(0).getCityCodeList());
			send(e, curGesture, uri);
		} else {
			// With no stored city code no request is sent: the no-data view replaces the list and
			// the condition field stops taking clicks.
			TextView tv_none_data = (TextView) viewNoData.findViewById(R.id.tv1_NoData);
			tv_none_data.setText(none_data_str);

			TextView tv_none_data_1 = (TextView) viewNoData.findViewById(R.id.tv2_NoData);
			tv_none_data_1.setVisibility(View.INVISIBLE);
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);

			eTxt_NM_query_input_main.setClickable(false);

			Util.getInstance().ShowPromptDialog(this, none_data_str, null);

		}

	}

	@Override
	public void initEvent() {
		// Only loading more is supported, so onRefresh is left empty.
		resultList.setPullRefreshEnable(false);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// lastPage is set by fillInfo from the previous response.
				if (lastPage) {
					resultList.stopLoadMore();
					Toast.makeText(PensionAccountActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				} else {
					curGesture = MsgGesture.OnLoadMore;
					AgeQueryAccountMobileRequestData e = new AgeQueryAccountMobileRequestData();
					e.setCityCode(cityCode);
					// fillInfo has already advanced curPageNo after the last non-empty page, so
					// this asks for the next page.
					e.setPageNo(String.valueOf(curPageNo));
					e.setPageSize("20");
					e.setSsettleperiod(String.valueOf(curSt));
					e.setEsettleperiod(String.valueOf(curEt));
					send(e, curGesture, uri);
				}

			}
		});

		resultList.setOnItemClickListener(onclicklist);

	}

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> views, View v, int pos, long position) {

			try {
				Intent intent = new Intent();
				intent.setClass(PensionAccountActivity.this, PensionAccListItemAct.class);
				Bundle b = new Bundle();
				// The click position runs one ahead of the list index, so position 1 reads
				// list.get(0); any exception, such as a bad index or a date string shorter than
				// four characters, is swallowed and the tap does nothing.
				AgeQueryAccountResponseDataList entity = list.get(pos - 1);
				String time = entity.getMedacctime();
				String stime = entity.getSettleperiod();
				// Dates arrive as yyyyMM; for example "196001" becomes "1960年01月".
				b.putString("记账年月", time.substring(0, 4) + "年" + time.substring(4) + "月");
				b.putString("费款所属期", stime.substring(0, 4) + "年" + stime.substring(4) + "月");
				b.putString("缴费单位", entity.getUnitname());
				b.putString("缴费基数", entity.getBasefee());
				b.putString("单位实缴划账户金额", entity.getUnitpayperfee());
				b.putString("个人实缴金额", entity.getPerfee());
				b.putString("账户类型", entity.getAcctype());
				intent.putExtras(b);
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Merges one response page into the list. On page 1 the list is cleared first, so a new query
	 * replaces the old rows. A page counts as empty when it is null or empty, or when its first
	 * row has a blank medacctime; an empty page leaves curPageNo unchanged. Trace: page 1 with 20
	 * rows gives a list of 20 and curPageNo 2, and a following empty page sets noData but keeps
	 * the list visible because the list is not empty.
	 */
	public void fillInfo(AgeQueryAccountResponseData t) {
		List<AgeQueryAccountResponseDataList> res = t.getList();

		if (curPageNo == 1) {
			list.clear();
		}

		if (res == null || res.isEmpty() || res.get(0) == null || res.get(0).getMedacctime() == null || res.get(0).getMedacctime().trim().equals("")) {
			noData = true;
		} else {
			curPageNo++;
			list.addAll(res);
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);

			noData = false;
		}

		adapter.notifyDataSetChanged();

		resultList.stopLoadMore();

		// lastPage comes from the response flag alone, whether or not the page held rows.
		lastPage = t.isEnd();

		if (noData && list.isEmpty()) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}

		if (lastPage) {
			// Once disabled, loading more is only turned back on by resetList.
			resultList.setPullLoadEnable(false);
		}

	}

	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);
		// Dismisses the dialog only if it is showing.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	public void send(AgeQueryAccountMobileRequestData t, MsgGesture g, String uri) {
		// Posts t as JSON to uri through the base class, naming AgeQueryAccountResponseData as the
		// expected response type.
		sendJsonRequest(uri, t, AgeQueryAccountResponseData.class);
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
		// Only AgeQueryAccountResponseData objects are passed to fillInfo; other response objects
		// are ignored.
		if (r instanceof AgeQueryAccountResponseData) {
			fillInfo((AgeQueryAccountResponseData) r);
		}
	}

	/**
	 * Caches the four text views of a row view through setTag so recycled views skip findViewById.
	 */
	private class ViewHolder {

		private TextView tv0;
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
	}

	/**
	 * Reads the activity's own list instance, so it must be notified after that list changes.
	 */
	public class PensionAccountListAdapter extends BaseAdapter {
		private List<AgeQueryAccountResponseDataList> list;
		private Context context;
		private LayoutInflater mInflater;

		public PensionAccountListAdapter(Context context, List<AgeQueryAccountResponseDataList> list) {
			this.list = list;
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (null == convertView) {
				// Falls back to the activity's inflater if the constructor's inflater is null.
				if (null == mInflater) {
					mInflater = getLayoutInflater();
				}
				convertView = mInflater.inflate(R.layout.nm_medic_query_page_list_item, parent, false);
				holder = new ViewHolder();

				holder.tv0 = (TextView) convertView.findViewById(R.id.nm_query_list_item_0);
				holder.tv1 = (TextView) convertView.findViewById(R.id.nm_query_list_item_1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.nm_query_list_item_2);
				holder.tv3 = (TextView) convertView.findViewById(R.id.nm_query_list_item_3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Alternates row colours: even positions get lightskyblue and odd positions get
			// whitesmoke.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(R.color.lightskyblue));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
			}

			// If the row's data can't be formatted, the exception is swallowed and a recycled view
			// keeps whatever text it already had.
			try {
				AgeQueryAccountResponseDataList data = list.get(position);
				String time = data.getMedacctime();

				holder.tv3.setVisibility(View.GONE);
				holder.tv0.setText(time.substring(0, 4) + "年" + time.substring(4) + "月");
				holder.tv1.setText(data.getUnitpayperfee());
				holder.tv2.setText(data.getPerfee());

			} catch (Exception e) {

			}

			return convertView;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int arg0) {

			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every item returns id 0; the click handler works from the position instead.
			return 0;
		}
	}

	/**
	 * Returns paging to its starting state and re-enables load-more; onActivityResult calls it
	 * before reading curPageNo, so the new query asks for page 1.
	 */
	private void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}

	protected void turnTo(Activity a, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(a, cls);
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent i) {
		super.onActivityResult(arg0, arg1, i);
		if (100 == arg0) {
			if (i != null) {
				String condition = i.getStringExtra("condition");
				eTxt_NM_query_input_main.setText(condition);
				// 起始结束时间
				String st = i.getStringExtra("start");
				String et = i.getStringExtra("end");
				AgeQueryAccountMobileRequestData e = new AgeQueryAccountMobileRequestData();

				curEt = et.substring(0, 6);
				curSt = st.substring(0, 6);
				e.setEsettleperiod(curEt);
				e.setSsettleperiod(curSt);

				resetList();
				e.setPageNo(String.valueOf(curPageNo));
				e.setPageSize("20");
				// cityCode is cleared here, so this request and the load-more requests after it
				// carry no city code.
				e.setCityCode(cityCode = null);

				e.setNeedCityCodeList(false);
				send(e, curGesture, uri);
			}
		}

	}
}

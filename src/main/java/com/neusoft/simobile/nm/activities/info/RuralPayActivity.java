/*
 * Shows a paged list of payment records (year, amount, time), fetched as JSON for a date range and
 * city code. onCreate builds the views, then initData sends the first request for page 1, from a
 * fixed start date to today. Replies reach doResponse, which passes them to fillInfo; fillInfo
 * merges the rows into the list it shares with the adapter. Tapping the condition field opens a
 * settings screen for a result, and the range and city code it returns reset the list and query
 * again. Pull-to-load-more asks for the page in curPageNo, which fillInfo advances after each
 * non-empty page.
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
import com.neusoft.simobile.nm.activities.info.data.NewPayEntity;
import com.neusoft.simobile.nm.activities.info.data.ReimbursePayResponseEntity;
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

public class RuralPayActivity extends NmFragmentActivity {

	private SiPullListView resultList;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	private TextView eTxt_NM_query_input_main;
	private String cityCode;
	private String curSt;
	private String curEt;
	/**
	 * Mirrors the end flag from the latest reply and decides whether pull-to-load stays enabled.
	 */
	private boolean lastPage;
	private MedicQueryListAdapter adapter;
	private List<NewPayEntity> list;
	/**
	 * Records why the latest request was sent; it is set to OnLoadMore or OnRefresh before
	 * sendData runs.
	 */
	private MsgGesture curGesture = MsgGesture.Init;
	private boolean noData = false;
	private static final int pageSize = 20;
	/**
	 * One-based number of the next page to request. fillInfo increments it only when a reply
	 * brings rows, so after an empty reply the next load asks for the same page again.
	 */
	private int curPageNo = 1;
	private ProgressDialog progressBar;
	private View viewNoData;
	private String uri;
	
	

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos,
				long position) {
		}
	};

	/**
	 * OnClickListener Area
	 */
	// 点击查询条件输入框
	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Request code 100 is fixed in turnTo, and onActivityResult checks for that same code.
			turnTo(RuralPayActivity.this, SettingQueryConditionActivity.class);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_xnhjf_query_page);
		fetchChildView(R.id.layout_nm_xnhjf_query_page);
		setHeadText("城居医保缴费信息");
		
		// The request path is read once from a string resource and reused for every query this
		// screen sends.
		uri=getString(R.string.do_xnhjf_query);
		initView();
		initData();
		initEvent();

	}

	public void initView() {
		resultList = (SiPullListView) findViewById(R.id.listView_nm_medic_query_page);
		eTxt_NM_query_input_main = (TextView) findViewById(R.id.eTxt_NM_query_input_main);
		eTxt_NM_query_input_main.setOnClickListener(eTxt_NM_query_input_mainClickListener);
		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_3);
		// The fourth header column is hidden to match the fourth cell that the adapter hides in
		// each row.
		txtV_list_item_title_3.setVisibility(View.GONE);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		setNeedBottom(false);
		
		viewNoData=findViewById(R.id.viewNoData);
		TextView tv1=(TextView)findViewById(R.id.tv1_NoData);
		TextView tv2=(TextView)findViewById(R.id.tv2_NoData);
		tv1.setText("未查到此人缴费信息");
		tv2.setVisibility(View.GONE);
	}

	@SuppressLint("SimpleDateFormat")
	public void initData() {
		txtV_list_item_title_0.setText("缴费年度");
		txtV_list_item_title_1.setText("缴费金额");
		txtV_list_item_title_2.setText("缴费时间");
		list = new ArrayList<NewPayEntity>();
		// The adapter holds this same list instance, so fillInfo and resetList update the rows by
		// changing list and then calling notifyDataSetChanged.
		adapter = new MedicQueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		RuralBillMobileRequestData requestData = new RuralBillMobileRequestData();
		
	
		// Any failure while reading the first city entry (an empty result, a wrong type or any
		// exception) leaves cityCode null, and the request is still sent with it.
		try{
			cityCode=((CityCodeEntity)RegionHelper.getCityCodeByInsu(RuralPayActivity.this, "3").get(0)).getCityCodeList();
		}catch(Exception e){
			cityCode=null;
		}
		// The default range runs from a fixed early start to today, both as yyyy-MM-dd, the same
		// shape onActivityResult builds from the returned extras.
		curSt = "1960-01-01";
		SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyy-MM-dd");
		curEt = simpleDateFormat.format(new Date());
		requestData.setCityCode(cityCode);
		requestData.setPageSize(pageSize);
		requestData.setPageNo(curPageNo);
		requestData.setSdate(curSt);
		requestData.setEdate(curEt);
		requestData.setNeedCityCodeList(false);
		send(requestData,curGesture,uri);
	}

	public void initEvent() {
		// Both pull gestures start disabled; fillInfo turns load-more on once a reply says more
		// pages remain.
		resultList.setPullRefreshEnable(false);
		resultList.setPullLoadEnable(false);
		resultList.setOnItemClickListener(onclicklist);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
					// Reuses the current filter fields and curPageNo, which fillInfo has already
					// moved past the last page that returned rows.
					curGesture = MsgGesture.OnLoadMore;
					sendData();
			}

			
		});
	}

	/**
	 * Builds the request purely from field state, so callers must set cityCode, curSt, curEt and
	 * curPageNo before calling it.
	 */
	private void sendData() {
		RuralBillMobileRequestData requestData = new RuralBillMobileRequestData();
		requestData.setCityCode(cityCode);
		requestData.setEdate(curEt);
		requestData.setSdate(curSt);
		requestData.setPageNo(curPageNo);
		requestData.setNeedCityCodeList(false);
		requestData.setPageSize(pageSize);
		send(requestData,curGesture,uri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result for request code 100 with RESULT_OK and a non-null intent starts a new
		// query; anything else is ignored.
		if (100 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
			// The reset runs first so that the reply counts as page 1, replaces the old rows, and
			// restarts page counting.
			resetList();
			String condition = data.getStringExtra("condition");
			String cityCodeReturn = data.getStringExtra("cityCode");
			eTxt_NM_query_input_main.setText(condition);
			cityCode = cityCodeReturn;
			String st = data.getStringExtra("start");
			String et = data.getStringExtra("end");
			
			// The start and end extras must hold at least eight characters in year, month, day
			// digit order. Characters 0–4, 4–6 and 6–8 are joined with hyphens, and a null or
			// shorter value throws here.
			curSt=st.substring(0,4)+"-"+st.substring(4,6)+"-"+st.substring(6,8);
			curEt=et.substring(0,4)+"-"+et.substring(4,6)+"-"+et.substring(6,8);
			
			curGesture = MsgGesture.OnRefresh;
			sendData();
		}
	}

	public void fillInfo(ReimbursePayResponseEntity entity) {
		List<NewPayEntity> res = entity.getList();
		// Page 1 replaces every row; later pages append to the rows already loaded.
		if (curPageNo == 1) {
			list.clear();
		}
		// A null or empty page sets noData; with no rows loaded the no-data view shows below.
		if (res == null || res.isEmpty()) {
			noData = true;
		} else {
			curPageNo++;
			list.addAll(res);
			noData = false;
		}
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();
		// The no-data view appears only when the reply was empty and nothing is loaded, so an
		// empty later page keeps the earlier rows on screen.
		if (noData && list.isEmpty()) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		// The server's end flag, not the page size, decides whether another load-more is offered.
		lastPage = entity.isEnd();
		resultList.setPullLoadEnable(!lastPage);
	}

	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		// Load-more stays enabled until the next reply reports the end.
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}

	public void send(RuralBillMobileRequestData requestData, MsgGesture gesture,String uri) {
		// The reply is parsed into ReimbursePayResponseEntity, the type doResponse checks for
		// before it calls fillInfo.
		sendJsonRequest(uri, requestData,
				ReimbursePayResponseEntity.class);
	}

	/**
	 * Binds each NewPayEntity to one row of three text cells. It reads the list reference given at
	 * construction, so it shows whatever the activity puts into that list.
	 */
	public class MedicQueryListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<NewPayEntity> list;
		private Context context;

		public MedicQueryListAdapter(Context context, List<NewPayEntity> list) {
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		public void setList(List<NewPayEntity> list) {
			this.list = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when there is no recycled view to reuse.
			if (convertView == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}
				convertView = mInflater.inflate(R.layout.nm_xnhjf_query_page_list_item, parent, false);
			}
			// Rows alternate colours by position: 0, 2, 4 are light sky blue and 1, 3, 5 are white
			// smoke. The colour is set on every call because a recycled view keeps its previous
			// colour.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(RuralPayActivity.this.getResources().getColor(R.color.lightskyblue));
			} else {
				convertView.setBackgroundColor(RuralPayActivity.this.getResources().getColor(R.color.whitesmoke));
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
			// Any exception while reading the entity is caught, so the row view is still returned
			// to the list.
			try {
				NewPayEntity ent = list.get(position);
				
				tv0.setText(ent.getPayYear());
				tv1.setText(String.valueOf(ent.getPayMoney()));
				tv2.setText(ent.getPayTime());
			} catch (Exception e) {
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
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
	public void doResponse(Object object) {
		
			// Reply objects of any other type are ignored.
			if(object instanceof ReimbursePayResponseEntity){
				fillInfo((ReimbursePayResponseEntity)object);
			}
	}

	@Override
	public void doNetworkError(Object object) {
		super.doNetworkError(object);
		// The dialog is dismissed only if it is still showing after the base class handles the
		// error.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	private void turnTo(Activity curActivity, Class<?> goTo) {
		Intent intent = new Intent();
		intent.setClass(curActivity, goTo);
		this.startActivityForResult(intent, 100);
	}

}

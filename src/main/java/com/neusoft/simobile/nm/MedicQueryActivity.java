/*
 * Shows a paged list of medical-account ledger entries fetched from a server with a JSON request.
 * onCreate builds the layout, then initView binds the widgets, initData fills the header and sends
 * the first page request, and initEvent wires item clicks and load-more paging; that order matters
 * because each step uses fields the step before it set. Responses reach fillInfo through
 * doResponse, which fills the list shared with the adapter and advances curPageNo. A condition
 * screen opened with request code 100 returns a new city and date range, which resets paging and
 * queries again.
 */
package com.neusoft.simobile.nm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.neusoft.simobile.nm.insu.data.MedicQueryMobileRequestData;
import com.neusoft.simobile.nm.insu.data.MedicQueryResopnseData;
import com.neusoft.simobile.nm.insu.data.MedicQueryResopnseDataList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MedicQueryActivity extends NmFragmentActivity {
	
	private static final int pageSize = 20;
	
	/**
	 * Next page to request; the constructor sets it to 1, fillInfo increments it after each
	 * non-empty page, and resetList sets it back to 1.
	 */
	private int curPageNo;
	private String cityCode;
	private String uri;
	private String curSt;
	private String curEt;
	private MsgGesture curGesture = MsgGesture.Init;
	private boolean lastPage;
	/**
	 * Same list instance the adapter holds, so clearing or appending here and then calling
	 * notifyDataSetChanged updates the rows.
	 */
	private List<MedicQueryResopnseDataList> list;
	private MedicQueryListAdapter adapter;
	private ProgressDialog progressBar;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	private SiPullListView resultList;
	private boolean noData = false;
	private TextView eTxt_NM_query_input_main;
	private View viewNoData;
	
	public MedicQueryActivity(){
		curPageNo = 1;
		noData = false;
	}
	
	/** 当List列表的某个Item被点击时触发此监听器        */
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(MedicQueryActivity.this, MedicAccListItemActivity.class);
			try {
				Bundle b = new Bundle();
				// Click positions are one ahead of the list index, so position 1 opens entry 0;
				// any exception, such as index -1 for position 0, is swallowed and nothing opens.
				MedicQueryResopnseDataList map = list.get(position - 1);
				// Each field goes in under its Chinese label as the bundle key, so whoever reads
				// the extras must use these same strings.
				b.putString("记账时间", map.getTime());
				b.putString("记账类型", map.getInjectType());
				b.putString("摘要", map.getCommits());
				b.putString("变更前金额", map.getBcmoney());
				b.putString("变更金额", map.getMoney());
				b.putString("变更后金额", map.getBalance());
				intent.putExtras(b);
				startActivity(intent);
			} catch (Exception e) {

			}
		}
	};
	
	// 选择条件点击事件
	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Opened for a result with request code 100, which onActivityResult checks for.
			turnTo(MedicQueryActivity.this, SettingQueryConditionActivity.class);
		}
	};
	
	/*--------------------------------Activity生命周期事件 Start-------------------------------*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		buildChildView(R.layout.nm_medic_query_page);
		fetchChildView(R.id.layout_nm_medic_query_page);
		// Endpoint used for every request from this screen.
		uri = getString(R.string.do_insu_medic_query);
		list = new ArrayList<MedicQueryResopnseDataList>();
		
		initView();
		initData();
		initEvent();
	}
	
	public void initView() {
		
		resultList = (SiPullListView)findViewById(R.id.listView_nm_medic_query_page);
		
		eTxt_NM_query_input_main = (TextView)findViewById(R.id.eTxt_NM_query_input_main);
		eTxt_NM_query_input_main.setOnClickListener(eTxt_NM_query_input_mainClickListener);
		
		txtV_list_item_title_0 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView)findViewById(R.id.txtV_QUREY_list_item_title_3);
		txtV_list_item_title_3.setVisibility(View.GONE);
		
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		
		setNeedBottom(false);
		
		viewNoData = (View)findViewById(R.id.viewNoData);
	}
	
	public void initData() {
		txtV_list_item_title_0.setText(this.getString(R.string.jzsj));
		txtV_list_item_title_1.setText(this.getString(R.string.jzlx));
		txtV_list_item_title_2.setText(this.getString(R.string.ylzhzrmx));
		adapter = new MedicQueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		
		setHeadText("医疗账户");
		MedicQueryMobileRequestData mMedicQueryMobileRequestData = new MedicQueryMobileRequestData();
		
		try {
			// The region lookup's value is replaced by the "cityCode" preference two lines down,
			// which defaults to an empty string; cityCode ends up null only if a call in this
			// block throws, and that leads to the no-city branch below.
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "3").get(0)).getCityCodeList();
			SharedPreferences mPreferences = this.getSharedPreferences("SP", Context.MODE_PRIVATE);
			cityCode = mPreferences.getString("cityCode", "");
		} catch (Exception e) {
			cityCode = null;
		}
		
		// The default range runs from this fixed start to today's date, both in yyyy-MM-dd form.
		curSt = "1960-01-01";
		DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
		curEt = dateFormat.format(new Date());

		mMedicQueryMobileRequestData.setCityCode(cityCode);
		mMedicQueryMobileRequestData.setPageSize(String.valueOf(pageSize));
		mMedicQueryMobileRequestData.setPageNo(String.valueOf(curPageNo));
		mMedicQueryMobileRequestData.setSdate(curSt);
		mMedicQueryMobileRequestData.setEdate(curEt);
		mMedicQueryMobileRequestData.setNeedCityCodeList(false);

		// An empty string still counts as present here; only null shows the no-city message, hides
		// the list and makes the condition field unclickable.
		if(mMedicQueryMobileRequestData.getCityCode()!=null){
			send(mMedicQueryMobileRequestData, curGesture, uri);
		} else{
			((TextView)viewNoData.findViewById(R.id.tv1_NoData)).setText("对不起，没有查到您的医疗保险参保城市！");
			((TextView)viewNoData.findViewById(R.id.tv2_NoData)).setVisibility(View.INVISIBLE);
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			eTxt_NM_query_input_main.setClickable(false);
			Util.getInstance().ShowPromptDialog(this, "对不起，没有查到您的医疗保险参保城市！", null);
		}
	}
	
	public void initEvent() {
		// Pull-to-refresh is switched off and onRefresh does nothing; only load-more sends
		// requests.
		resultList.setPullRefreshEnable(false);
		resultList.setOnItemClickListener(onclicklist);
		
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
				// curPageNo was already advanced by fillInfo, so after a first page of 20 rows
				// this asks for page 2.
				mMedicQueryMobileRequestData.setPageNo(String.valueOf(curPageNo));
				mMedicQueryMobileRequestData.setNeedCityCodeList(false);
				mMedicQueryMobileRequestData.setPageSize(String.valueOf(pageSize));
				curGesture = MsgGesture.OnLoadMore;
				send(mMedicQueryMobileRequestData, curGesture, uri);
			}
		});
	}
	
	// 切换页面
	private void turnTo(Activity activity, Class<?> cls) {
		
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		startActivityForResult(intent, 100);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only a successful return from the condition screen opened by turnTo is handled.
		if(100 == requestCode && resultCode == Activity.RESULT_OK && data != null){
			MedicQueryMobileRequestData mMedicQueryMobileRequestData = new MedicQueryMobileRequestData();
			// Resetting first puts curPageNo back to 1, so the request below asks for page 1 and
			// fillInfo clears the old rows.
			resetList();
			String condition = data.getStringExtra("condition");
			String cityCodeReturn = data.getStringExtra("cityCode");
			eTxt_NM_query_input_main.setText(condition);
			cityCode = cityCodeReturn;
			// With no city returned, the list stays cleared and only a toast is shown.
			if(cityCode!=null && !cityCode.equals("")){
				String st = data.getStringExtra("start");
				String et = data.getStringExtra("end");
				// start and end must be at least eight characters in yyyyMMdd form; "12345678"
				// becomes "1234-56-78", and a shorter string throws.
				curSt = st.substring(0,4) + "-" + st.substring(4, 6) + "-" + st.substring(6, 8);
				curEt = et.substring(0,4) + "-" + et.substring(4, 6) + "-" + et.substring(6, 8);
	
				mMedicQueryMobileRequestData.setCityCode(cityCodeReturn);
				mMedicQueryMobileRequestData.setPageSize(String.valueOf(pageSize));
				mMedicQueryMobileRequestData.setPageNo(String.valueOf(curPageNo));
				mMedicQueryMobileRequestData.setSdate(curSt);
				mMedicQueryMobileRequestData.setEdate(curEt);
				mMedicQueryMobileRequestData.setNeedCityCodeList(false);
	
				curGesture = MsgGesture.OnRefresh;
				send(mMedicQueryMobileRequestData, curGesture, uri);
			} else{
				Toast.makeText(this, "未获取到参保地信息！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void fillInfo(MedicQueryResopnseData t){
		List<MedicQueryResopnseDataList> res = t.getList();
		// Page 1 replaces the rows; later pages append to them.
		if (curPageNo == 1){
			list.clear();
		}
		// An empty page, or one whose first row has a blank time, counts as no data and leaves
		// curPageNo unchanged, so the next load-more asks for the same page again.
		if (res == null || res.isEmpty() || res.get(0) == null || res.get(0).getTime() == null || res.get(0).getTime().trim().equals("")) {
			noData = true;
		} else {
			curPageNo++;
			list.addAll(res);
			noData = false;
		}
		adapter.notifyDataSetChanged();	
		resultList.stopLoadMore();
		// The server's end flag marks the last page; once true, load-more stays disabled until
		// resetList turns it back on.
		lastPage = t.isEnd();
		// The empty view appears only when this page had no data and nothing was loaded before.
		if (noData && list.isEmpty()){
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		if (lastPage){
			resultList.setPullLoadEnable(false);
		}
	}
	
	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 向服务器发送Json请求
	 */
	public void send(MedicQueryMobileRequestData mMedicQueryMobileRequestData  ,MsgGesture gesture, String uri){
		// Posts the request to the given uri expecting a MedicQueryResopnseData reply, which
		// doResponse hands to fillInfo.
		sendJsonRequest(uri, mMedicQueryMobileRequestData, MedicQueryResopnseData.class);
	}
	
	@Override
	public void startProgress(){
		// Uses the dialog built in initView, so it needs initView to have run first.
		progressBar.show();
	}

	@Override
	public void hideProgress(){
		progressBar.dismiss();
	}
	
	@Override
	public void doResponse(Object r) {
		super.doResponse(r);
		if (r instanceof MedicQueryResopnseData) {
			fillInfo((MedicQueryResopnseData)r);
		}
	}
	
	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);
		// The dialog is dismissed only if it is still showing, so a failed request does not leave
		// it up.
		if(progressBar.isShowing()){
			progressBar.dismiss();
		}
	}
	
	/**
	 * Reads the activity's own list instance, so it sees every change that fillInfo and resetList
	 * make.
	 */
	public class MedicQueryListAdapter extends BaseAdapter {

		private Context context;
		private List<MedicQueryResopnseDataList> list;
		private LayoutInflater mInflater;
	
		public MedicQueryListAdapter(Context context, List<MedicQueryResopnseDataList> list) {
			this.list = list;
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}
	
		public void setList(List<MedicQueryResopnseDataList> list) {
			this.list = list;
		}
	
		@Override
		public int getCount() {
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
		public View getView(int position, View view, ViewGroup viewGroup) {
			
			if (view == null) {
				
				if(mInflater==null){
					// Falls back to the activity's inflater if none was obtained in the
					// constructor.
					mInflater = getLayoutInflater();
				}
				view = mInflater.inflate(R.layout.nm_medic_query_page_list_item, viewGroup, false);
			}
			
			// 条纹背景
			if (position % 2 == 0) {
				view.setBackgroundColor(getResources().getColor(R.color.lightskyblue));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
			}
			
			TextView tv0 = (TextView) view.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) view.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) view.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) view.findViewById(R.id.nm_query_list_item_3);
			// The fourth column is hidden, matching the fourth header hidden in initView.
			tv3.setVisibility(View.GONE);
			try {
				MedicQueryResopnseDataList map = list.get(position);
				// Shows the first ten characters of the time; a shorter or null time throws, the
				// exception is swallowed and the row keeps whatever text it had.
				tv0.setText(map.getTime().substring(0, 10));
				tv1.setText(map.getInjectType());
				tv2.setText(map.getMoney());
			} catch (Exception e) {
			}
			
			return view;
		}
	}
}

/*
 * Lists people from a paged JSON query, showing name, category and payment standard, and opens a
 * detail screen with the tapped row's cid. initData requests page one for the first city code from
 * RegionHelper over a range ending today. onLoadMore asks for the next page, and onActivityResult
 * restarts at page one with the condition, city code and dates returned by the condition screen.
 * Each reply goes through doResponse to fillInfo, which advances curPageNo, appends to the list
 * the adapter shares and toggles load-more and the no-data view.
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
import com.neusoft.simobile.nm.activities.info.data.NewCHEntity;
import com.neusoft.simobile.nm.activities.info.data.NewCHResponseEntity;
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

public class InsuredRecombineActivity extends NmFragmentActivity{

	private static final int pageSize = 20;//每页条数
	/**
	 * This is 1-based; resetList sets it back to 1, and it advances only when a page returns rows.
	 */
	private int curPageNo = 1;//当前页码
	private String uri;//地址
	private String cityCode;//市级行政区代码
	private String curSt;//起始日期
	private String curEt;//结束日期
	
	private List<NewCHEntity> list;//请求到的数据
	private MedicQueryListAdapter adapter;//数据展示adapter
	private boolean noData;//是否有数据
	private boolean lastPage;//是否为最后一页
	private MsgGesture curGesture = MsgGesture.Init;//开始状态
	
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1; 
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	
	//显示查询条件的textView
	private TextView eTxt_NM_query_input_main;
	private SiPullListView resultList;
	
	private ProgressDialog progressBar;// 进度条
	private View viewNoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_xnhch_query_page);
		fetchChildView(R.id.layout_nm_xnhch_query_page);
		setHeadText("城居医保人员信息");
		uri = getString(R.string.do_xnhch_query);
		
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		resultList = (SiPullListView) findViewById(R.id.listView_nm_medic_query_page);
		eTxt_NM_query_input_main =(TextView) findViewById(R.id.eTxt_NM_query_input_main);
		eTxt_NM_query_input_main.setOnClickListener(eTxt_NM_query_input_mainClickListener);
		
		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_3);
		
		// The fourth column is hidden both here and in every row getView builds, which leaves
		// three columns.
		txtV_list_item_title_3.setVisibility(View.GONE);
		
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		
		setNeedBottom(false);
		viewNoData = findViewById(R.id.viewNoData);
		
		TextView tv1_NoData = (TextView) findViewById(R.id.tv1_NoData);
		TextView tv2_NoData = (TextView) findViewById(R.id.tv2_NoData);
		tv1_NoData.setText("未查到此人报销信息");
		tv2_NoData.setVisibility(View.GONE);
	}

	@SuppressLint("SimpleDateFormat")
	public void initData() {
		txtV_list_item_title_0.setText("姓名");
		txtV_list_item_title_1.setText("人员类别");
		txtV_list_item_title_2.setText("缴费标准");
		
		list = new ArrayList<NewCHEntity>();
		// The adapter keeps this same list object, so fillInfo and resetList change the shown rows
		// by mutating list and then calling notifyDataSetChanged.
		adapter = new MedicQueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		
		RuralBillMobileRequestData requestData = new RuralBillMobileRequestData();
		//请求参数
		try{
			// Takes the first CityCodeEntity for the argument "3". Any exception, such as an empty
			// result, leaves cityCode null, and the request is still sent with it.
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "3").get(0)).getCityCodeList();
		}catch(Exception e){
			cityCode = null;
		}
		
		curSt = "1960-01-01";
		// The end date is today as yyyy-MM-dd, the same format onActivityResult builds from the
		// returned dates.
		curEt = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		
		requestData.setCityCode(cityCode);
		requestData.setPageSize(pageSize);
		requestData.setPageNo(curPageNo);
		requestData.setSdate(curSt);
		requestData.setEdate(curEt);
		
		requestData.setNeedCityCodeList(false);
		send(requestData, curGesture, uri);
	}

	public void initEvent() {
		// Both pull actions start disabled; fillInfo enables load-more while pages remain and
		// disables it on the last page.
		resultList.setPullRefreshEnable(false);
		resultList.setPullLoadEnable(false);
		
		resultList.setOnItemClickListener(onclicklist);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {

			@Override
			public void onRefresh() {
				
			}

			@Override
			public void onLoadMore() {
				// curPageNo was already advanced by the last non-empty page, so this requests the
				// next page; for example, after page 1 returned rows it asks for page 2.
				curGesture = MsgGesture.OnLoadMore;
				sendData();
			}
		});
		
	}	
	
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position 0 is the pull list's header row
			Intent intent = new Intent(InsuredRecombineActivity.this, InsuredRecombinedDetailActivity.class);
			// The cid sent as PERSONCODE is the key the detail screen queries with; a null or
			// empty cid makes that screen show its no-code message.
			intent.putExtra("PERSONCODE", list.get(position - 1).getCid());
			startActivity(intent);
		}
	};
	
	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// turnTo starts the condition screen with request code 100, the same code
			// onActivityResult checks.
			turnTo(InsuredRecombineActivity.this, SettingQueryConditionActivity.class);
		}
	};
	
	private void sendData(){
		
		// The request is rebuilt from the current fields each time, so a cityCode or dates set by
		// onActivityResult also apply to later load-more requests.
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
		// Only a RESULT_OK result with data for request code 100 is handled; a cancelled condition
		// screen leaves the current list and paging untouched.
		if(100 == requestCode && resultCode == RESULT_OK && data != null){
			//处理结果正确
			
			//重置列表
			resetList();
			
			// resetList has already run, so curPageNo is 1 and fillInfo will clear the list when
			// the new first page arrives.
			String condition = data.getStringExtra("condition");//获取条件
			String cityCodeReturn = data.getStringExtra("cityCode");//获取地区代码
			
			eTxt_NM_query_input_main.setText(condition);//设置查询条件显示
			cityCode = cityCodeReturn;//设置地区
			
			String st = data.getStringExtra("start");
			String et = data.getStringExtra("end");
			// Both extras must be yyyyMMdd strings of at least eight characters; an eight-digit
			// YYYYMMDD is split at 4 and 6 into YYYY-MM-DD. A null or shorter extra makes
			// substring throw here.
			curSt = st.substring(0, 4) + "-" + st.substring(4, 6) + "-" + st.substring(6, 8);
			curEt = et.substring(0, 4) + "-" + et.substring(4, 6) + "-" + et.substring(6, 8);
			
			curGesture = MsgGesture.OnRefresh;
			sendData();//发送数据
		}
	}
	
	public void fillInfo(NewCHResponseEntity response){
		List<NewCHEntity> res = response.getList();

		// Clearing on page 1 drops any rows left from an earlier query before the new rows are
		// added.
		if(curPageNo == 1){
			list.clear();//第一页时清空列表
		}
		
		// An empty page leaves curPageNo unchanged, so another load-more asks for the same page
		// again.
		if(res == null || res.isEmpty()){
			noData = true;
		}else{
			curPageNo ++;//读取到数据，页码+1
			list.addAll(res);//list 中加入读取到的数据
			noData = false;
		}
		
		adapter.notifyDataSetChanged();//list数据改变，通知adapter，更改
		resultList.stopLoadMore();//停止加载更多
		
		// The no-data view appears only when this reply was empty and no rows were loaded before;
		// an empty later page keeps the earlier rows visible.
		if(noData && list.isEmpty()){
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		}else{
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		
		lastPage = response.isEnd();
		// For example, if page 1 returns 20 rows with isEnd false, curPageNo becomes 2 and
		// load-more stays on; any reply with isEnd true turns it off.
		resultList.setPullLoadEnable(!lastPage);//如果是最后一页，不加载
	}
	
	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		
		list.clear();
		// Load-more is turned back on so a new query can page even after the previous one reached
		// its end; fillInfo sets the real state once a page arrives.
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}
	
	public void send(RuralBillMobileRequestData requestData, MsgGesture gesture, String uri) {
		// Only uri and requestData are sent; NewCHResponseEntity is the reply type doResponse
		// checks before it calls fillInfo.
		sendJsonRequest(uri, requestData, NewCHResponseEntity.class);
	}
	
	public class MedicQueryListAdapter extends BaseAdapter {
		private List<NewCHEntity> list;

		private Context context;
		private LayoutInflater mInflater;

		public MedicQueryListAdapter(Context context, List<NewCHEntity> list) {
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		public void setList(List<NewCHEntity> list) {
			this.list = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// A row is inflated only when no recycled view is given; if mInflater is null it is
			// refilled from the activity.
			if (view == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}

				view = mInflater.inflate(R.layout.nm_xnb_query_page_list_item, parent,
						false);
			}

			if (position % 2 == 0) {
				view.setBackgroundColor(getResources().getColor(
						R.color.lightskyblue));
			} else {
				view.setBackgroundColor(getResources().getColor(
						R.color.whitesmoke));
			}

			TextView tv0 = (TextView) view
					.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) view
					.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) view
					.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) view
					.findViewById(R.id.nm_query_list_item_3);

			tv3.setVisibility(View.GONE);

			try {
				NewCHEntity entity = list.get(position);

				tv0.setText(entity.getCname());
				tv1.setText(entity.getPcategory());
				tv2.setText(entity.getPaystandard());

			} catch (Exception e) {

			}
			return view;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so after setList(null) the view shows nothing
			// rather than failing here.
			return (list == null ? 0 : list.size());
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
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
	public void doResponse(Object response) {
		if(response instanceof NewCHResponseEntity){
			fillInfo((NewCHResponseEntity)response);
		}
	}
	
	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		
		// On a network error the dialog is dismissed if it is still showing, so it does not block
		// the screen; this method leaves the list and paging state as they were.
		if(progressBar.isShowing()){
			progressBar.dismiss();
		}
	}
	
	private void turnTo(Activity activity, Class<?> class1) {
		Intent intent = new Intent();
		intent.setClass(activity, class1);
		startActivityForResult(intent, 100);
	}
}

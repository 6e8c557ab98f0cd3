/*
 * Lists rural pension payment records page by page and lets the user narrow them by city and month
 * range. Each query builds a NewAgricIssueRequestEntity from the shared fields cityCode, curSt,
 * curEt and curPageNo and sends it through send. doResponse passes the reply to fillInfo, which
 * appends rows and advances the page counter. Picking new conditions resets paging and asks again
 * for page 1, and tapping a row opens the detail screen with that record.
 */
package com.neusoft.simobile.newstyle.paygrades;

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

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.NewAgricIssueEntity;
import com.neusoft.simobile.newstyle.paygrades.data.NewAgricIssueRequestEntity;
import com.neusoft.simobile.newstyle.paygrades.data.NewAgricIssueResponseEntity;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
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
 * 新农保待遇发放查询
 *
 */
@SuppressLint("SimpleDateFormat")
public class NewAgricIssueActivity extends NmFragmentActivity {

	/**
	 * Number of rows asked for in each request.
	 */
	private static final int pageSize = 10;
	private ProgressDialog progressBar;

	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	private TextView eTxt_NM_query_input_main;

	private SiPullListView resultList;// 列表
	private List<NewAgricIssueEntity> list;
	private NewAgricIssueAdapter adapter;
	private View viewNoData;

	private String cityCode;

	private String uri;
	private String curSt;
	private String curEt;
	private MsgGesture curGesture = MsgGesture.Init;
	private boolean  noData = false;
	/**
	 * Set from the server's end flag; once true, loading more is turned off.
	 */
	private boolean lastPage;
	/**
	 * Next page to request; it starts at 1 and advances only after a page that actually returned
	 * rows.
	 */
	private int curPageNo = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_persionissue_query_page);
		fetchChildView(R.id.layout_NM_QUERY_page);
		setHeadText("新农保待遇发放查询");
		setNeedBottom(false);

        uri = getString(R.string.do_agric_query);
		
		// The views must exist before initData fills the header titles and sends the first query.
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

		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		
		viewNoData = findViewById(R.id.viewNoData);
	}

	public void initData() {
		txtV_list_item_title_0.setText("发放年月");
		txtV_list_item_title_1.setText("本月应发");
		txtV_list_item_title_2.setText("支付合计");
		txtV_list_item_title_3.setVisibility(View.GONE);

		list = new ArrayList<NewAgricIssueEntity>();
		adapter = new NewAgricIssueAdapter(this, list);
		resultList.setAdapter(adapter);

		NewAgricIssueRequestEntity newAgricIssueRequestEntity = new NewAgricIssueRequestEntity();
		
		try{
			// Takes the first city code for insurance type "1". Any failure, such as an empty list
			// or a wrong type, leaves cityCode null, and the first query is sent with it.
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "1").get(0)).getCityCodeList();//默认城市编码
		}catch(Exception e){
			cityCode = null;
		}
		
		// The default range runs from 196001 to the current month, both in yyyyMM form.
		curSt = "196001";
		curEt = new SimpleDateFormat("yyyyMM").format(new Date());

		newAgricIssueRequestEntity.setCityCode(cityCode);
		newAgricIssueRequestEntity.setPageSize(pageSize);
		newAgricIssueRequestEntity.setPageNo(curPageNo);
		newAgricIssueRequestEntity.setSdate(curSt);
		newAgricIssueRequestEntity.setEdate(curEt);

		send(newAgricIssueRequestEntity, curGesture, uri);
	}

	public void initEvent() {
		resultList.setOnItemClickListener(onclicklist);
		// Only load-more paging is offered; pulling to refresh does nothing.
		resultList.setPullRefreshEnable(false);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Rebuilt from the current fields, so each load-more repeats the active query at
				// the next page.
				NewAgricIssueRequestEntity newAgricIssueRequestEntity = new NewAgricIssueRequestEntity();
				newAgricIssueRequestEntity.setCityCode(cityCode);
				newAgricIssueRequestEntity.setEdate(curEt);
				newAgricIssueRequestEntity.setSdate(curSt);
				newAgricIssueRequestEntity.setPageNo(curPageNo);
				newAgricIssueRequestEntity.setPageSize(pageSize);
				send(newAgricIssueRequestEntity, curGesture, uri);
			}
		});
	}

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
			Intent intent = new Intent();
			intent.setClass(NewAgricIssueActivity.this, NewAgricIssueDetailActivity.class);
			// Click positions are one ahead of the list indexes, so position 1 maps to the first
			// record.
			NewAgricIssueEntity map = list.get(pos-1);
			// The detail screen reads this back with getSerializableExtra under the same key.
			intent.putExtra("newAgricIssueEntity", map);
			startActivity(intent);
		}
	};

	private View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			turnTo(NewAgricIssueActivity.this, NewAgricIssueSettingConditionActivity.class);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		// 100 is the request code that turnTo uses to open the condition screen.
		if (100 == requestCode && resultCode == RESULT_OK && dataIntent != null){
			NewAgricIssueRequestEntity newAgricIssueRequestEntity = new NewAgricIssueRequestEntity ();
			//1.根据选择的条件查询
			resetList();
			String condition = dataIntent.getStringExtra("condition");
			cityCode = dataIntent.getStringExtra("cityCode");
			eTxt_NM_query_input_main.setText(condition);
			String st = dataIntent.getStringExtra("start");
			String et = dataIntent.getStringExtra("end");
			// The start and end values must be at least six characters long. Only the leading year
			// and month are kept; for example, a yyyyMMdd value loses its last two digits.
			curSt = st.substring(0, 6);//取年月信息 ：yyyyMM
			curEt = et.substring(0, 6);//取年月信息 ：yyyyMM
			
			newAgricIssueRequestEntity.setCityCode(cityCode);
			newAgricIssueRequestEntity.setPageSize(pageSize);
			newAgricIssueRequestEntity.setPageNo(curPageNo);
			newAgricIssueRequestEntity.setSdate(curSt);
			newAgricIssueRequestEntity.setEdate(curEt);

			//查询
			curGesture = MsgGesture.OnRefresh;
			send(newAgricIssueRequestEntity,curGesture, uri);

		}
	}


	public void fillInfo(NewAgricIssueResponseEntity response) {
		List<NewAgricIssueEntity> res = response.getList();

		// A page-1 reply always replaces the list, for the first load and after a reset alike.
		if (curPageNo == 1) {
			list.clear();
		}
		// A null list, an empty list, or a null first element counts as no data. The page counter
		// does not advance, so the next load-more asks for the same page again.
		if (res == null || res.isEmpty() || res.get(0) == null) {
			noData = true;
		} else {
			curPageNo++;
			list.addAll(res);
			noData = false;
		}
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();
		lastPage = response.isEnd();

        //无数据提示
		String none_data_str = getResources().getString(R.string.xnb_ff_none_data_simplestyle);
		// The empty-state view and prompt appear only when nothing is shown at all. An empty later
		// page leaves the rows already loaded in place.
		if(noData && list.isEmpty() ) {
			((TextView) viewNoData.findViewById(R.id.tv1_NoData)).setText(none_data_str);
			viewNoData.findViewById(R.id.tv2_NoData).setVisibility(View.GONE);
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
            Util.getInstance().ShowPromptDialog(this,none_data_str,null);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		// A non-empty page without the end flag keeps load-more enabled.
		if(lastPage || null==res) {
			resultList.setPullLoadEnable(false);
		}
	}


	protected void resetList() {
		curPageNo = 1;
		lastPage = false;
		list.clear();
		// Load-more may have been turned off by the previous query's last page, so it is turned
		// back on here.
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}


	/**
	 * 列表适配器
	 * 
	 */
	public class NewAgricIssueAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * This is the activity's own list object, so changes made in fillInfo and resetList show
		 * up after notifyDataSetChanged.
		 */
		private List<NewAgricIssueEntity> list;

		public NewAgricIssueAdapter(Context context,
				List<NewAgricIssueEntity> list) {
			this.list = list;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return list == null ? 0 : list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}
				v = mInflater.inflate(R.layout.nm_medic_query_page_list_item,
						parent, false);
			}
			// Even and odd rows get different background colours.
			if (position % 2 == 0) {
				v.setBackgroundColor(getResources().getColor(
								com.neusoft.si.j2clib.R.color.lightskyblue));
			} else {
				v.setBackgroundColor(getResources().getColor(com.neusoft.si.j2clib.R.color.whitesmoke));
			}

			TextView tv0 = (TextView) v.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) v.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) v.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) v.findViewById(R.id.nm_query_list_item_3);
			tv3.setVisibility(View.GONE);//字段3用不到，隐藏

			// If a record cannot be read, the error is ignored and the row keeps the text it
			// already had.
			try {
				NewAgricIssueEntity map = list.get(position);
				tv0.setText(map.getAAE002());
				tv1.setText(map.getBYYF());
				tv2.setText(map.getAIC263());
			} catch (Exception e) {
				// 不处理
			}

			return v;
		}

	}

	public void send(NewAgricIssueRequestEntity newAgricIssueRequestEntity, MsgGesture gesture, String uri) {
		// doResponse acts only on a NewAgricIssueResponseEntity, which is the class passed here.
		sendJsonRequest(uri, newAgricIssueRequestEntity, NewAgricIssueResponseEntity.class);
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
	public void doResponse(Object obj) {
		if (obj instanceof NewAgricIssueResponseEntity) {
			fillInfo((NewAgricIssueResponseEntity) obj);
		}
	}

	@Override
	public void doNetworkError(Object obj) {
		super.doNetworkError(obj);
		// Dismisses the dialog only if it is still showing.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * 转到activity
	 */
	private void turnTo(Activity a, Class<?> c) {
		Intent intent = new Intent();
		intent.setClass(a, c);
		startActivityForResult(intent, 100);
	}
}

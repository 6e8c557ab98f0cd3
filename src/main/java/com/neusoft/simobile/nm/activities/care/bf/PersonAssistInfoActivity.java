/*
 * Shows a one-page list of assistance records fetched from a server. onCreate wires up the views,
 * then sends a single JSON request with an empty parameter object to the URI taken from resources.
 * The response arrives in doResponse, which copies its entities into a list shared by reference
 * with the adapter, refreshes the rows and switches between the list and a no-data panel. Tapping
 * a row opens the detail screen and passes that row's uuid.
 */
package com.neusoft.simobile.nm.activities.care.bf;

import android.annotation.SuppressLint;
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
import com.neusoft.simobile.nm.activities.care.bf.data.PersonAssistInfoEntity;
import com.neusoft.simobile.nm.activities.care.bf.data.PersonAssistInfoResponse;
import com.neusoft.simobile.nm.activities.care.data.EmptyParam;
import com.neusoft.simobile.nm.common.view.SiPullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>帮扶人员信息查询</p>
 */
public class PersonAssistInfoActivity extends NmFragmentActivity {

	private MyAdapter adapter;
	private SiPullListView resultList;
	private View viewNoData;
	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	private List<PersonAssistInfoEntity> list;
	private String uri;
	private ProgressDialog progressBar;

	private boolean lastPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_person_bf_info_page);
		fetchChildView(R.id.layout_nm_person_bf_info_page);
		setHeadText("帮扶人员信息查询");
		setNeedBottom(false);
		uri = getString(R.string.uri_bf_query);
		// The order matters: initData uses views found in initView, initEvent uses resultList, and
		// the request goes out last so the list and adapter already exist when a response is
		// filled in.
		initView();
		initData();
		initEvent();
		fetchSend();
	}

	public void initView() {
		resultList = (SiPullListView) this
				.findViewById(R.id.listView_person_bf_info);
		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);
		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);
		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);
		txtV_list_item_title_3 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_3);
		// The fourth header column is hidden, and getView hides the matching fourth cell in each
		// row so headers and cells line up.
		txtV_list_item_title_3.setVisibility(View.GONE);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		// 查询到的数据为空时显示的信息
		viewNoData = this.findViewById(R.id.viewNoData);
		TextView tv1_NoData = (TextView) findViewById(R.id.tv1_NoData);
		TextView tv2_NoData = (TextView) findViewById(R.id.tv2_NoData);
		tv1_NoData.setText("您尚未存在帮扶信息");
		tv2_NoData.setVisibility(View.GONE);
	}

	@SuppressLint("SimpleDateFormat")
	public void initData() {
		txtV_list_item_title_0.setText("姓名");
		txtV_list_item_title_1.setText("帮扶年度");
		txtV_list_item_title_2.setText("帮扶金额");
		// The adapter keeps this same list object, so fillInfo edits it in place rather than
		// replacing it, and notifyDataSetChanged then picks up the new rows.
		list = new ArrayList<PersonAssistInfoEntity>();
		adapter = new MyAdapter(this, list);
		resultList.setAdapter(adapter);
	}

	public void initEvent() {
		// Both pull gestures are off, so the single request sent from onCreate is the only load
		// this screen makes.
		resultList.setPullRefreshEnable(false);
		resultList.setPullLoadEnable(false);
		resultList.setOnItemClickListener(onclicklist);
	}

	private void fetchSend() {
		sendJsonRequest(uri, new EmptyParam(), PersonAssistInfoResponse.class);
	}

	@Override
	public void doResponse(Object r) {
		if (r instanceof PersonAssistInfoResponse) {
			fillInfo((PersonAssistInfoResponse) r);
		}
	}

	public void fillInfo(PersonAssistInfoResponse t) {
		List<PersonAssistInfoEntity> res = t.getList();
		// A null or empty result leaves the list as it was; on the first response that means it
		// stays empty and the no-data panel is shown.
		if (res != null && !res.isEmpty()) {
			list.clear();
			list.addAll(res);
		}
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();
		lastPage = t.isEnd();
		// 判断此页查询的结果是否为空，为空则显示相关提示信息
		if (list.isEmpty()) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		// 判断是否是最后一页
		if (lastPage || res == null) {
			resultList.setPullLoadEnable(false);
		}
	}

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(PersonAssistInfoActivity.this,
					PersonAssistInfoDetailActivity.class);
			// 列表首行为下拉头，故位置减一
			intent.putExtra("uuid",
					list.get(position - 1).getUuid());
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

	// 列表数据的适配器
	public class MyAdapter extends BaseAdapter {
		/**
		 * Taken from the constructor's context; getView falls back to the activity's own inflater
		 * if this is ever null.
		 */
		private LayoutInflater mInflater;

		private List<PersonAssistInfoEntity> list;

		public MyAdapter(Context context, List<PersonAssistInfoEntity> list) {
			this.list = list;
			mInflater = LayoutInflater.from(context);
		}

		public void setList(List<PersonAssistInfoEntity> list) {
			this.list = list;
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
			// Every row reports id 0; the click listener works from the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (mInflater == null) {
					mInflater = getLayoutInflater();
				}
				convertView = mInflater.inflate(
						R.layout.nm_medic_query_page_list_item, parent, false);
			}
			// Colours alternate by position: even rows such as 0 and 2 get lightskyblue, odd rows
			// get whitesmoke. The colour is set on every call because a recycled view still
			// carries the colour of the row it last showed.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(PersonAssistInfoActivity.this.getResources().getColor(R.color.lightskyblue)); // 背景色
			} else {
				convertView.setBackgroundColor(PersonAssistInfoActivity.this.getResources().getColor(R.color.whitesmoke));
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
		    	PersonAssistInfoEntity entity = list.get(position);
		    	tv0.setText(entity.getCname());
				String bfyear = entity.getBfyear();
				// A missing or empty year is shown as a fixed default year rather than left blank.
				if (bfyear == null || "".equals(bfyear)) {
					bfyear = "2014";
				}
				tv1.setText(bfyear);
				// String.valueOf never returns null; a null boxed amount becomes the text "null",
				// which the "null" check below catches and replaces with an empty string.
				String bfmoney = String.valueOf(entity.getBfmoney()); //帮扶总额
				if (bfmoney == null || "".equals(bfmoney) || "null".equals(bfmoney)) {
					bfmoney = "";
				}
		    	tv2.setText(bfmoney);
		    } catch (Exception e) {
				
			}
			return convertView;
		}
	}

	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);
		// The dialog is dismissed only when it is showing, so an error that arrives with no dialog
		// open gets just the base handling.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}
}

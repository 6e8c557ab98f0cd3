/*
 * Lists the user's personal allowance records (name, ID number, amount) page by page and opens a
 * detail screen for a tapped record. onCreate builds the layout and wires views, adapter and
 * listeners, then sends the request for page 1 through fetchSend. Each load-more gesture calls
 * fetchSend again with the current page number. The reply arrives in doResponse, which hands it to
 * fillInfo to append rows, advance the page counter, switch between list and empty placeholder,
 * and turn off further loading at the end. The inner adapter holds the same list object the
 * activity fills, so notifyDataSetChanged is enough to show new rows.
 */
package com.neusoft.simobile.nm.activities.care;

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
import com.neusoft.simobile.nm.activities.care.data.PersionLowInfoEntity;
import com.neusoft.simobile.nm.activities.care.data.PersionLowInfoRequestEntity;
import com.neusoft.simobile.nm.activities.care.data.PersionLowInfoResponseEntity;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人低保信息查询
 */
public class PersionLowInfoActivity extends NmFragmentActivity {

	// 是否为最后1页
	private boolean lastPage = false;
	// 当前请求页码
	private int curPageNo;
	// 每页的记录条数
	private static final int pageSize = 10;

	private SiPullListView resultList;
	private ProgressDialog progressBar;
	private PersionLowListAdapter adapter;
	/**
	 * Backing rows for the adapter. The same instance is handed to PersionLowListAdapter in
	 * initData, so it is changed in place with clear and addAll rather than replaced.
	 */
	private List<PersionLowInfoEntity> list;

	private String uri;
	/**
	 * Set by fillInfo when the latest page came back null, empty or with a null first element. The
	 * placeholder is shown only if this holds and list is also empty.
	 */
	private boolean noData = false;

	private TextView txtV_list_item_title_0;
	private TextView txtV_list_item_title_1;
	private TextView txtV_list_item_title_2;
	private TextView txtV_list_item_title_3;
	private View viewNoData;

	/**
	 * Paging starts at 1. fillInfo increments it only after a non-empty page, so an empty reply or
	 * a network error leads to the same page being requested again.
	 */
	public PersionLowInfoActivity() {
		curPageNo = 1;
	}

	MsgGesture curGesture = MsgGesture.Init;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		buildChildView(R.layout.nm_persion_low_info_page);
		fetchChildView(R.id.layout_nm_persion_low_info_page);
		setHeadText("个人低保信息查询");
		setNeedBottom(false);

		// Request endpoint, read from a string resource and reused by every fetchSend call.
		uri = this.getString(R.string.do_lowinfo_query);

		initView();
		initData();
		initEvent();
		// Initial load of page 1, done only after the views and adapter exist because fillInfo
		// uses list, adapter and resultList.
		fetchSend();

	}

	public void initView() {

		resultList = (SiPullListView) findViewById(R.id.listView_persion_low_info);

		txtV_list_item_title_0 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_0);

		txtV_list_item_title_1 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_1);

		txtV_list_item_title_2 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_2);

		txtV_list_item_title_3 = (TextView) findViewById(R.id.txtV_QUREY_list_item_title_3);
		// Rows show only three columns, so the fourth header is hidden, just as getView hides the
		// fourth cell.
		txtV_list_item_title_3.setVisibility(View.GONE);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");

		viewNoData = findViewById(R.id.viewNoData);
		TextView tv1_NoData = (TextView) findViewById(R.id.tv1_NoData);
		TextView tv2_NoData = (TextView) findViewById(R.id.tv2_NoData);
		tv1_NoData.setText("您尚未存在个人低保信息");
		tv2_NoData.setVisibility(View.GONE);

	}

	@SuppressLint("SimpleDateFormat")
	public void initData() {
		txtV_list_item_title_0.setText("姓名");
		txtV_list_item_title_1.setText("身份证号");
		txtV_list_item_title_2.setText("保障金额");

		list = new ArrayList<PersionLowInfoEntity>();
		adapter = new PersionLowListAdapter(this, list);

		resultList.setAdapter(adapter);
	}

	public void initEvent() {
		// Only load-more paging is used: pull-to-refresh is off and onRefresh does nothing.
		resultList.setPullRefreshEnable(false);
		resultList.setOnItemClickListener(onclicklist);
		resultList.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				fetchSend();
			}
		});
	}

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> views, View v, int pos,
				long position) {

			Intent intent = new Intent();
			intent.setClass(PersionLowInfoActivity.this,
					PersionLowInfoDetailActivity.class);

			// The click position is one higher than the list index, so position 1 maps to
			// list.get(0). The entity is passed under the key that PersionLowInfoDetailActivity
			// reads back with getSerializableExtra.
			PersionLowInfoEntity persionLowInfoEntity = list.get(pos - 1);
			intent.putExtra("persionLowInfoEntity", persionLowInfoEntity);

			PersionLowInfoActivity.this.startActivity(intent);

		}
	};

	/**
	 * send request
	 */
	private void fetchSend() {
		PersionLowInfoRequestEntity request = new PersionLowInfoRequestEntity();
		// Asks for page curPageNo with 10 records. The counter itself is advanced in fillInfo, not
		// here.
		request.setPageNo(curPageNo);
		request.setPageSize(pageSize);
		curGesture = MsgGesture.OnLoadMore;

		sendJsonRequest(uri, request, PersionLowInfoResponseEntity.class);
	}

	@Override
	public void doResponse(Object response) {
		if (response instanceof PersionLowInfoResponseEntity) {
			PersionLowInfoResponseEntity responseEntity = (PersionLowInfoResponseEntity) response;
			fillInfo(responseEntity);
		}
	}

	public void fillInfo(PersionLowInfoResponseEntity responseEntity) {

		List<PersionLowInfoEntity> res = responseEntity.getList();

		// A reply while still on page 1 replaces whatever is shown. Later pages are appended.
		if (curPageNo == 1) {
			list.clear();
		}

		// A null first element counts as no data, and the page counter is then not advanced.
		// Example: a first reply with 10 rows moves curPageNo from 1 to 2, so the next load-more
		// asks for page 2.
		if (res == null || res.isEmpty() || res.get(0) == null) {
			noData = true;
		} else {
			curPageNo++;
			list.addAll(res);
			noData = false;
		}
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();
		// The server's end flag. Together with a null list, it turns off load-more below.
		lastPage = responseEntity.isEnd();

		// The placeholder appears only when nothing is loaded at all. An empty later page keeps
		// the rows already shown.
		if (noData && list.isEmpty()) {
			TextView tv1_NoData = (TextView) viewNoData
					.findViewById(R.id.tv1_NoData);
			tv1_NoData.setText("您尚未存在个人低保信息！");
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}

		if (lastPage || res == null) {
			resultList.setPullLoadEnable(false);
		}
	}

	/**
	 * Binds each record to a reused three-column row with alternating background colours. It keeps
	 * its own reference to the list given to its constructor, and setList swaps that reference.
	 */
	public class PersionLowListAdapter extends BaseAdapter {

		private List<PersionLowInfoEntity> list;
		private Context context;
		private LayoutInflater mInflater;

		public PersionLowListAdapter(Context context,
				List<PersionLowInfoEntity> list) {
			this.list = list;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		public void setList(List<PersionLowInfoEntity> list) {
			this.list = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				if (mInflater == null) {
					// Falls back to the enclosing activity's inflater when none was obtained from
					// the context.
					mInflater = getLayoutInflater();
				}
				convertView = mInflater.inflate(
						R.layout.nm_medic_query_page_list_item, parent, false);
			}
			// Even positions get lightskyblue and odd ones whitesmoke, so rows 0, 2 and 4 are
			// blue.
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
			// Any exception while filling the cells is swallowed, and the row keeps whatever text
			// its recycled view already had.
			try {
				PersionLowInfoEntity entity = list.get(position);
				tv0.setText(entity.getName());
				tv1.setText(entity.getIdno());
				tv2.setText(String.valueOf(entity.getMoney()));
			} catch (Exception e) {
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return (list == null ? 0 : list.size());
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
	public void doNetworkError(Object response) {
		super.doNetworkError(response);

		// Dismisses the progress dialog only if it is still showing after the base class has
		// handled the error.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}
}

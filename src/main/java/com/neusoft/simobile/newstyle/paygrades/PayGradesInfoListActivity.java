/*
 * Lists the assessed contribution records for one insurance type and year, and opens the detail
 * screen for a tapped record. `initData` maps the type name from the intent to a code and sends a
 * single query, and `doResponse` passes the result to `fillInfo`. `fillInfo` replaces the
 * activity's `list` and then notifies the adapter. The inner adapter counts and draws rows from
 * that outer `list` field, so the rows follow every replacement.
 */
package com.neusoft.simobile.newstyle.paygrades;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResultInfoMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResultInfoMobileRspData;
import com.neusoft.simobile.newstyle.paygrades.data.ResultInfoEntry;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助核定信息查询 新农保，灵活就业，医疗都在这个类中显示。 根据用户从界面中传递来的type来判断是什么类型查询
 * 
 */
public class PayGradesInfoListActivity extends NmFragmentActivity {

	@SuppressWarnings("unused")
	private MsgGesture curGesture = MsgGesture.Init;

	// 是否是最后一页
	private boolean lastPage;
	@SuppressWarnings("unused")
	private String curSt;
	@SuppressWarnings("unused")
	private String curEt;
	private String uri;
	// 结果List
	private ListView resultList;
	@SuppressWarnings("unused")
	private boolean noData = false;
	private PayGradesInfoListAdapter adapter;
	private List<ResultInfoEntry> list;
	private ProgressDialog progressBar;
	private View viewNoData;
	private String cityCode;
	@SuppressWarnings("unused")
	private static final int pageSize = 20;
	@SuppressWarnings("unused")
	private int curPageNo = 1;
	private String type = ""; // 获取是哪种核定列表类型
	private String time = "";

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		buildChildView(R.layout.activity_paygrades_infolist);
		fetchChildView(R.id.layout_NM_QUERY_page);

		uri = getString(R.string.do_paygrades_approvedinfo);
		// Starts empty so the adapter shows no rows until the first response arrives.
		list = new ArrayList<ResultInfoEntry>();
		initView();
		initData();
		initEvent();

	}

	public void initView() {

		resultList = (ListView) findViewById(R.id.listView_nm_medic_query_page);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle(getString(R.string.alert_title_normal));
		progressBar.setMessage(getString(R.string.query_message_normal));
		setNeedBottom(false);

		viewNoData = findViewById(R.id.viewNoData);
	}

	public void initData() {

		adapter = new PayGradesInfoListAdapter(this, list);
		resultList.setAdapter(adapter);

		setHeadText("自助核定信息查询");

		// 获得传递过来的数据
		Intent intent = getIntent();
		type = intent.getStringExtra("type");

		// Type names are mapped to codes, "灵活就业" to "1" and "新农保" to "2"; any other value,
		// including null, is sent unchanged.
		if (type != null && type.equals("灵活就业")) {
			type = "1";
		}

		if (type != null && type.equals("新农保")) {
			type = "2";
		}

		time = intent.getStringExtra("time");

		String uri = getString(R.string.do_paygrades_approvedinfo);

		// 请求新农保和灵活就业的数据
		ApprovedResultInfoMobileReqData params = new ApprovedResultInfoMobileReqData();

		// Any failure in the region lookup leaves `cityCode` null, and the check below then
		// replaces it with the text "null".
		try {
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this,
					"3").get(0))
					.getCityCodeList();
		} catch (Exception e) {
			cityCode = null;
		}
		if (cityCode == null || cityCode.equals("")) {
			cityCode = "null";
		}

		params.setCityCode(cityCode);
		// Unlike the detail screen, which always queries "2", this query uses whatever type code
		// the caller supplied.
		params.setType(type);
		params.setLsh("null");
		params.setYear(time);

		sendJsonRequest(uri, params, ApprovedResultInfoMobileRspData.class);

	}

	public void initEvent() {

		resultList.setOnItemClickListener(onclicklist);

	}

	@SuppressWarnings("unused")
	public void fillInfo(ApprovedResultInfoMobileRspData data) {

		// Replaces the list instead of changing it in place; the adapter reads this field
		// directly, so the notify call below shows the new rows.
		list = data.getList();
		// An empty result shows the no-data view and hides the list.
		if (list.size() <= 0) {
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {

			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}

		// 通知适配器刷新列表
		adapter.notifyDataSetChanged();

	}

	// list监听
	@SuppressWarnings("rawtypes")
	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> views, View v, int pos,
				long position) {
			Intent intent = new Intent();
			intent.setClass(PayGradesInfoListActivity.this,
					PayGradesInfoDetail.class);

			Bundle bundle = new Bundle();

			// `pos` indexes the same `list` the adapter draws from, so the tapped row and the
			// entry sent always match.
			ResultInfoEntry map = ((ResultInfoEntry) list.get(pos));

			// Passing the entry as "data" makes the detail screen fill itself from it and treat it
			// as type "1".
			intent.putExtra("data", map);

			startActivity(intent);
		}

	};

	@Override
	public void startProgress() {

		// Shows this screen's own progress dialog instead of the parent's indicator.
		progressBar.show();
	}

	@Override
	public void hideProgress() {
		progressBar.dismiss();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doResponse(Object response) {
		// Only approved-info responses are handled; any other response type is ignored.
		if (response instanceof ApprovedResultInfoMobileRspData)
			fillInfo((ApprovedResultInfoMobileRspData) response);
	}

	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		if (progressBar.isShowing())
			progressBar.dismiss();

	}

	/**
	 * Inner, non-static class, so `list` in its methods is the activity's field, not `mlist`.
	 */
	public class PayGradesInfoListAdapter extends BaseAdapter {
		// 适配资源列表
		private List<ResultInfoEntry> mlist;
		// 上下文对象
		private Context mcontext;
		// Layout加载器
		private LayoutInflater mInflater;

		public PayGradesInfoListAdapter(Context context,
				List<ResultInfoEntry> list) {
			mlist = list;
			mcontext = context;
			mInflater = LayoutInflater.from(context);
		}

		@SuppressWarnings("unused")
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				// The fallback inflater comes from the enclosing activity.
				if (mInflater == null) {

					mInflater = getLayoutInflater();
				}

				convertView = mInflater.inflate(
						R.layout.activity_paygradesinfo_list_item, parent,
						false);

			}
			// 时间
			TextView nm_query_list_item_0 = (TextView) convertView
					.findViewById(R.id.nm_query_list_item_0);

			// 判断是养老还是医疗
			if (!list.get(position).getMedicalstarttime().equals("")) {
				nm_query_list_item_0.setText(list.get(position)
						.getMedicalstarttime()
						+ "-"
						+ list.get(position).getMedicalendtime());
			} else {
				nm_query_list_item_0.setText(list.get(position)
						.getPensionstarttime()
						+ "-"
						+ list.get(position).getPensionendtime());
			}

			return convertView;
		}

		@Override
		public int getCount() {

			// A null list counts as zero rows, so nothing is drawn before data arrives.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Only replaces `mlist`, which `getItem` reads; the count and rows still come from the
		 * activity's `list`.
		 */
		public void setResList(List<ResultInfoEntry> list) {
			this.mlist = list;
		}
	}

}

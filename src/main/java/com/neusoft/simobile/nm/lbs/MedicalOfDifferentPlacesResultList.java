/*
 * Builds one request from the logged-in user's id number and name and reuses it for every page,
 * changing only the page number. doResponse treats code -1 or a null list as an empty page. It
 * replaces or appends the page depending on curPageNo and decides whether more pages remain. When
 * nothing is found, the list gives way to the no-data text.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoListReq;
import com.neusoft.simobile.newstyle.paygrades.data.OutsideMedicalQueryPersonInfoListRes;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.adapter.BaseListAdapter;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.lbs.util.AreaAzTypeCodeMap;
import com.neusoft.simobile.nm.lbs.util.AreaFlagCodeMap;

import java.util.ArrayList;
import java.util.List;

import ivy.android.core.context.ContextHelper;

/**
 * 异地就医备案查询：列出登录用户的全部异地就医备案（含已结束的），每页 10 条。
 */
public class MedicalOfDifferentPlacesResultList extends NmFragmentActivity {

	/**
	 * Used both as the requested page size and as the measure of a full page when deciding if
	 * paging has ended.
	 */
	private static final int PAGE_SIZE = 10;

	private SiPullListView listView;
	private TextView text_nodata;
	private ResultAdapter adapter;
	private List<OutsideMedicalQueryPersonInfoListRes.ListBean> list = new ArrayList<OutsideMedicalQueryPersonInfoListRes.ListBean>();
	/**
	 * Built once in onCreate; send() only updates its page number before each post.
	 */
	private OutsideMedicalQueryPersonInfoListReq req;
	private int curPageNo = 1;
	private ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.medical_different_place_result_list);
		setHeadText("异地就医备案查询");
		listView = (SiPullListView) findViewById(R.id.listView);
		text_nodata = (TextView) findViewById(R.id.text_nodata);
		listView.setPullRefreshEnable(false);
		adapter = new ResultAdapter(list);
		listView.setAdapter(adapter);
		listView.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// No last-page check here, because doResponse turns off load-more once the end is
				// reached.
				curPageNo++;
				send();
			}
		});
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");

		// If no user is stored, the request is still sent, but without the id number and name
		// fields.
		NMSessionUser au = ContextHelper.fetchUser(this, NMSessionUser.class);
		req = new OutsideMedicalQueryPersonInfoListReq();
		if (au != null) {
			req.setAae135(au.getIdno());
			req.setAac003(au.getName());
		}
		// "0"：全部备案；"1" 只查正在生效的
		req.setOnly("0");
		req.setPageSize(String.valueOf(PAGE_SIZE));
		send();
	}

	private void send() {
		// The page number is sent as a string, the same as the page size.
		req.setPageNo(String.valueOf(curPageNo));
		sendJsonRequest(getString(R.string.do_outsidemedical_query_applymedical), req,
				OutsideMedicalQueryPersonInfoListRes.class);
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
	public void doResponse(Object r, int code) {
		super.doResponse(r, code);
		if (!(r instanceof OutsideMedicalQueryPersonInfoListRes)) {
			return;
		}
		OutsideMedicalQueryPersonInfoListRes res = (OutsideMedicalQueryPersonInfoListRes) r;
		// Runs before any other check, so the load-more footer stops for every kind of reply,
		// including an empty one.
		listView.stopLoadMore();
		List<OutsideMedicalQueryPersonInfoListRes.ListBean> page = res.getList();
		// "-1"：没有备案信息
		if ("-1".equals(res.getPrm_appcode()) || page == null) {
			page = new ArrayList<OutsideMedicalQueryPersonInfoListRes.ListBean>();
		} else if (!"0".equals(res.getPrm_appcode()) && res.getPrm_errormsg() != null) {
			Toast.makeText(this, res.getPrm_errormsg(), Toast.LENGTH_SHORT).show();
		}
		// Page 1 replaces the list; load-more pages are added after it.
		if (curPageNo == 1) {
			list.clear();
		}
		list.addAll(page);
		// A value of -1 means the reply gave no usable total.
		int total = -1;
		try {
			// A missing or non-numeric count throws and leaves total at -1.
			total = Integer.parseInt(res.getCount());
		} catch (Exception e) {
			// 没有总数时按本页是否取满判断
		}
		// Example with count 25: pages of 10, 10 and 5 end on the third page, which is short. With
		// count 20, the second full page already brings the list to 20, so no empty third request
		// is made.
		boolean end = page.size() < PAGE_SIZE || (total >= 0 && list.size() >= total);
		listView.setPullLoadEnable(!end);
		adapter.notifyDataSetChanged();
		// The no-data text and the list are swapped, so only one is ever visible.
		text_nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
	}

	private class ResultAdapter extends BaseListAdapter<OutsideMedicalQueryPersonInfoListRes.ListBean> {

		/**
		 * Look-up tables that turn the code fields bkc526 and bkc525 into display text; an unknown
		 * code gives null, which set() shows as blank.
		 */
		private final AreaFlagCodeMap flags = new AreaFlagCodeMap();
		private final AreaAzTypeCodeMap azTypes = new AreaAzTypeCodeMap();

		ResultAdapter(List<OutsideMedicalQueryPersonInfoListRes.ListBean> l) {
			super(MedicalOfDifferentPlacesResultList.this, l);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated without a parent. A recycled row is reused, and all six fields are set
				// again below.
				convertView = getmInflater().inflate(R.layout.medical_different_place_result_list_item, null);
			}
			OutsideMedicalQueryPersonInfoListRes.ListBean b = getList().get(position);
			set(convertView, R.id.text_baz005, b.getBaz005());
			set(convertView, R.id.text_areaflag, flags.getAreaFlagData().get(b.getBkc526()));
			set(convertView, R.id.text_aztype, azTypes.getAreaAzTypeData().get(b.getBkc525()));
			set(convertView, R.id.text_city, b.getBkc040());
			set(convertView, R.id.text_starttime, b.getAae030());
			set(convertView, R.id.text_endtime, b.getAae031());
			return convertView;
		}

		/**
		 * Null values become empty text, so a recycled row never keeps the previous record's text.
		 */
		private void set(View row, int id, String text) {
			((TextView) row.findViewById(id)).setText(text == null ? "" : text);
		}
	}
}

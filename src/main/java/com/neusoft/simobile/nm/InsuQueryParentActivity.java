/*
 * Abstract base for screens that run paged medical-insurance queries and show the rows in a
 * pull-to-load list. Query conditions come from SettingQueryConditionActivity, launched with
 * request code 100. onActivityResult reads the returned extras, clears the list and sends the
 * first request. Responses pass through doResponse into fillInfo, which appends rows to the shared
 * list, advances curPageNo and records whether the server reported the end. onLoadMore then
 * repeats the stored curSt, curEt and curCityCode with the next page number. resultList, adapter,
 * progressBar, activity and eTxt_NM_query_input_main are used without null checks, so subclasses
 * must set them before any listener or callback runs.
 */
package com.neusoft.simobile.nm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.nm.common.IQueryListInitActivity;
import com.neusoft.simobile.nm.common.constants.MsgGesture;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.nm.data.MedicalQueryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class InsuQueryParentActivity extends NmFragmentActivity
	implements IQueryListInitActivity<MedicalQueryEntity> {
	/** 当前行为 **/
	protected MsgGesture curGesture = MsgGesture.Init;
	protected SiPullListView resultList;
	protected BaseAdapter adapter;
	protected TextView txtV_list_item_title_0, txtV_list_item_title_1,
	txtV_list_item_title_2, txtV_list_item_title_3;
	protected String uri;
	/** 当前查询的详细条件 **/
	protected TextView eTxt_NM_query_input_main;
	
	/**
	 * Start and end of the current query, copied from the condition result so that load-more
	 * requests repeat the same range.
	 */
	protected String curSt, curEt;
	/**
	 * Set in send from each outgoing entity, so load-more keeps the city of the last request.
	 */
	private String curCityCode;
	/** 当前页码 **/
	protected int curPageNo = 1;
	/**
	 * Taken from entity.isEnd() after each response; while true, onLoadMore shows a toast instead
	 * of sending.
	 */
	protected boolean lastPage;
	/**
	 * True when the latest response's first row is missing or has a blank "time" value.
	 */
	protected boolean noData;
	protected Activity activity;
	/**
	 * Replaced only when a response carries a non-empty city list; otherwise the previous list
	 * stays.
	 */
	private List<Map<String, String>> cityCodeList = new ArrayList<Map<String, String>>();

	protected ProgressDialog progressBar;

	/**
	 * Rows backing the adapter; cleared on page 1 and in resetList, and appended to by fillInfo.
	 */
	protected List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	
	/**
	 * Opens the condition screen through turnTo, so the result comes back to onActivityResult with
	 * request code 100.
	 */
	protected View.OnClickListener eTxt_NM_query_input_mainClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            turnTo(activity, SettingQueryConditionActivity.class);
		}
	};
	/**
	 * 搜索医保账户明细
	 */
	View.OnClickListener query_OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			turnTo(activity, SettingQueryConditionActivity.class);
		}
	};
	
	@Override
	public void initEvent() {
		// onRefresh is empty, so only load-more sends requests from the list.
		resultList.setSiOnListViewListener(new SiOnListViewListener() {
			public void onRefresh() {
			}

			public void onLoadMore() {
				if (lastPage) {
					resultList.stopLoadMore();
					Toast.makeText(activity, "已经是最后一页", Toast.LENGTH_SHORT)
					.show();
				}
				else {
					// fillInfo raises the page number when rows arrive, so it already names the
					// next page to request.
					curGesture = MsgGesture.OnLoadMore;
					MedicalQueryEntity query = new MedicalQueryEntity();
					query.setPageNo(curPageNo);
					query.setSt(curSt);
					query.setEt(curEt);
					query.setCityCode(curCityCode);
					send(query, curGesture, uri);
				}
			}
		});
	}

	@Override
	public void fillInfo(MedicalQueryEntity entity) {
		// This local variable hides the resultList field; the view is reached below through
		// this.resultList.
		List<Map<String, String>> resultList = entity.getData();
		// A response for page 1 replaces the old rows, and later pages append to them.
		if (curPageNo == 1) {
			list.clear();
		}
		// A page counts as data only if its first row has a non-blank "time"; then curPageNo
		// moves, for example, from 1 to 2, and the next load-more asks for page 2.
		if (resultList != null && !resultList.isEmpty() && resultList.get(0) != null
				&& resultList.get(0).get("time") != null
				&& !resultList.get(0).get("time").trim().equals("")) {
			curPageNo += 1;
			list.addAll(resultList);
			noData = false;
		}

		// Mirrors the check above, so an empty or blank-time page leaves the list and page number
		// unchanged and only sets noData.
		if (resultList == null || resultList.isEmpty() || resultList.get(0) == null || resultList.get(0).get("time") == null ||  resultList.get(0).get("time").trim().equals("")) {
			noData = true;
		}
		// The adapter is notified and the load-more indicator stopped whether or not any rows
		// arrived.
		adapter.notifyDataSetChanged();
		this.resultList.stopLoadMore();
		lastPage = entity.isEnd();
		getCityCodeList(entity.getCityCodeList());
	}

	private void getCityCodeList(List<Map<String, String>> cityCodeList) {
		if(cityCodeList == null || cityCodeList.size() < 1) return;
		this.cityCodeList = cityCodeList;
	}

	@Override
	public abstract void initData();

	@Override
	public void send(MedicalQueryEntity entity, MsgGesture gesture, String uri) {
		// Records the city before sending, so onLoadMore can reuse it; the gesture argument is not
		// read here.
		curCityCode = entity.getCityCode();
		sendJsonRequest(uri, entity, MedicalQueryEntity.class);
	}
	@Override
	public abstract void initView();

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
		// Responses of any other type are ignored.
		if (response instanceof MedicalQueryEntity) {
			fillInfo((MedicalQueryEntity) response);
		}
	}
	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// Dismisses the dialog only if it is showing.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * 重置列表
	 */
	protected void resetList() {
		curPageNo = 1;
		list.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onBackBtnClick() {
		onBackPressed();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to results from turnTo's request code that carry data; a return with no
		// Intent does nothing.
		if(100 ==requestCode && data != null){
			MedicalQueryEntity query = new MedicalQueryEntity();
			String condition = data.getStringExtra("condition");
			String cityCode = data.getStringExtra("cityCode");
			// Shows the chosen condition text in the query field.
			eTxt_NM_query_input_main.setText(condition);
			String st = data.getStringExtra("start");
			String et = data.getStringExtra("end");
			query.setEt(et);
			// This query starts at page 0, unlike resetList which sets curPageNo to 1.
			resetList();
			curSt = st;
			curEt = et;
			query.setPageNo(0);
			query.setSt(st);
			query.setCityCode(cityCode);
			query.setWithType(false);
			// Uses the string resource as the address, while load-more sends to the uri field.
			send(query, curGesture, getString(R.string.do_insu_medic_query));
		}
		
	}
	
	/**
	 * Request code 100 here must match the check in onActivityResult.
	 */
	protected void turnTo(Activity activity, Class<?> targetClass) {
		Intent intent = new Intent();
		intent.setClass(activity, targetClass);
		startActivityForResult(intent, 100);
	}



}

/*
 * search() checks the typed text, records it in the history, resets paging and calls send().
 * send() posts a request tagged 101 for the current keyword and page. doResponse() merges each
 * page into the list shared with the result adapter and swaps the history list for the result
 * list. Scrolling to the bottom raises curPageNo and sends again with the same keyword. The
 * keyword history is kept in SharedPreferences as one string with entries separated by newlines.
 */
package com.neusoft.simobile.nm.lbs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务机构搜索：在 CITYCODE 所指盟市内按名称或地址关键字查找各类服务机构，每页 10 条；
 * 记住最近 10 个关键字，点击即可再查；点击结果进入机构详情。
 */
public class LbsSearch12333Activity extends CustomNetworkFrameActivity implements View.OnClickListener {

	/**
	 * Name of the SharedPreferences file; KEY_HISTORY holds the whole history as one
	 * newline-joined string.
	 */
	private static final String PREF = "LbsSearch12333";
	private static final String KEY_HISTORY = "history";
	private static final int MAX_HISTORY = 10;

	private EditText editTextSearch;
	private ListView listViewHistory;
	private SiPullListView listView;
	private LbsSeachStr12333Adapter historyAdapter;
	private MyListViewAdapter adapter;
	private ProgressDialog pd;

	private String cityCode;
	private String keyword;
	/**
	 * The adapter is built on this same list object, so changes made in doResponse show up after
	 * notifyDataSetChanged.
	 */
	private List<LbsInfoEntity> list = new ArrayList<LbsInfoEntity>();
	/**
	 * Shared with historyAdapter through setList, so saveHistory edits it in place and only needs
	 * to notify.
	 */
	private List<String> history;
	private int curPageNo = 1;
	/**
	 * Set from each response; stops onLoadMore from asking past the last page.
	 */
	private boolean lastPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lbs_search_12333);
		cityCode = getIntent().getStringExtra("CITYCODE");

		findViewById(R.id.btn_NM_MAIN_menu).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		editTextSearch = (EditText) findViewById(R.id.editTextSearch);
		listViewHistory = (ListView) findViewById(R.id.listViewHistory);
		listView = (SiPullListView) findViewById(R.id.listView);
		listView.setPullRefreshEnable(false);

		pd = new ProgressDialog(this);
		pd.setTitle("正在连接服务器");
		pd.setMessage("请耐心等待。。。");
		pd.setCanceledOnTouchOutside(false);

		history = readHistory();
		historyAdapter = new LbsSeachStr12333Adapter(this);
		historyAdapter.setList(history);
		listViewHistory.setAdapter(historyAdapter);
		listViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicking a history entry puts the word back in the box and calls search(), so
				// that entry also moves to the front of the history.
				editTextSearch.setText(history.get(position));
				search();
			}
		});

		adapter = new MyListViewAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表首行为下拉刷新头
				LbsInfoEntity entity = list.get(position - 1);
				Intent intent = new Intent();
				intent.setClass(LbsSearch12333Activity.this, InstitutionDetailActivity.class);
				intent.putExtra("lbsInfoEntity", entity);
				// Detail receives an empty string rather than null when the office has no type.
				intent.putExtra("TYPEID", entity.getOrgType() == null ? "" : entity.getOrgType());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listView.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				if (lastPage) {
					listView.stopLoadMore();
					Toast.makeText(LbsSearch12333Activity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				} else {
					// Because curPageNo is no longer 1, doResponse appends this page instead of
					// replacing the list.
					curPageNo++;
					send();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_NM_MAIN_menu:
				onBackPressed();
				break;
			case R.id.btn_search:
				search();
				break;
		}
	}

	private void search() {
		// The text is trimmed first, so input made only of spaces counts as empty and sends
		// nothing.
		String k = editTextSearch.getText().toString().trim();
		if (k.length() == 0) {
			Toast.makeText(this, "请输入要查找的机构名称或地址", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stored in a field so later pages reuse this keyword even if the text box is edited in
		// between.
		keyword = k;
		saveHistory(k);
		// A new search always restarts from page 1 and re-allows loading more pages.
		curPageNo = 1;
		lastPage = false;
		send();
	}

	private void send() {
		LbsInfoRequestEntity e = new LbsInfoRequestEntity();
		e.setCityId(cityCode);
		e.setKeyword(keyword);
		e.setPageNo(curPageNo);
		e.setPageSize(10);
		// Page size is fixed at 10. The code 101 lets doResponse tell this reply apart.
		post(R.string.url_lbs, e, LbsResponseEntity.class, null, 101);
	}

	@Override
	public void startProgress(int what) {
		super.startProgress(what);
		pd.show();
	}

	@Override
	public void hideProgress(int what) {
		super.hideProgress(what);
		pd.dismiss();
	}

	@Override
	public void doResponse(Object result, int what) {
		super.doResponse(result, what);
		// Replies with another code or another type fall through to the base class only.
		if (what != 101 || !(result instanceof LbsResponseEntity)) {
			return;
		}
		LbsResponseEntity response = (LbsResponseEntity) result;
		// Page 1 replaces earlier results; later pages are added after them.
		if (curPageNo == 1) {
			list.clear();
		}
		if (response.getList() != null) {
			list.addAll(response.getList());
		}
		lastPage = response.isLastPage();
		// Load-more is turned off once the server reports the last page.
		listView.setPullLoadEnable(!lastPage);
		listView.stopLoadMore();
		adapter.notifyDataSetChanged();
		// The first reply hides the history list and shows the result list.
		listViewHistory.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (list.isEmpty()) {
			Toast.makeText(this, "没有找到相关机构", Toast.LENGTH_SHORT).show();
		}
	}

	private List<String> readHistory() {
		// An empty stored value gives an empty list; otherwise the value is split on newlines in
		// saved order.
		String s = getSharedPreferences(PREF, MODE_PRIVATE).getString(KEY_HISTORY, "");
		List<String> l = new ArrayList<String>();
		if (s.length() > 0) {
			l.addAll(Arrays.asList(s.split("\n")));
		}
		return l;
	}

	/** 最近的关键字排在最前，最多保存 10 个 */
	private void saveHistory(String k) {
		// Removing the word first means a repeated search moves it to the front instead of storing
		// it twice.
		history.remove(k);
		history.add(0, k);
		// Drops the oldest entries from the end; with 11 entries, the last one is removed.
		while (history.size() > MAX_HISTORY) {
			history.remove(history.size() - 1);
		}
		StringBuilder sb = new StringBuilder();
		for (String h : history) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			// Newlines inside a keyword become spaces, so the entry cannot split into two when
			// readHistory splits on newlines.
			sb.append(h.replace('\n', ' '));
		}
		SharedPreferences.Editor editor = getSharedPreferences(PREF, MODE_PRIVATE).edit();
		editor.putString(KEY_HISTORY, sb.toString());
		// commit writes synchronously, so the new history is stored before the request goes out.
		editor.commit();
		historyAdapter.notifyDataSetChanged();
	}
}

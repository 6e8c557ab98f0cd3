/*
 * Shows the user's messages as a list that is fetched 20 at a time and grows with each load-more.
 * fetchMsg posts a request for one page, and doResponse appends the returned items to msgList,
 * which the list's adapter also holds. Tapping a row passes the current page number, list and end
 * flag to MessageDetailActivity and closes this screen. When the detail screen's back action
 * reopens this activity with "fromdetail" set, onCreate restores that state instead of fetching
 * page 1 again.
 */
package com.neusoft.simobile.nm.activities.msg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.msg.data.GetMsgRequestData;
import com.neusoft.simobile.nm.activities.msg.data.GetMsgResponseData;
import com.neusoft.simobile.nm.activities.msg.data.MsgData;
import com.neusoft.simobile.nm.activities.msg.data.ToDetailData;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心界面
 *
 */
public class MessageCenterActivity extends NmFragmentActivity {

	private SiPullListView listView;
	private ProgressDialog progressBar;
	private List<MsgData> msgList;
	private MsgAdapter msgAdapter;
	/**
	 * One-based number of the page most recently requested; load-more raises it before fetching,
	 * and a failed fetch lowers it again.
	 */
	private int pageNo = 1;
	// 页面容量,20条
	private static final int pageSize = 20;
	// 是否已是最后一页
	private boolean end = false;
	private ToDetailData detaildata;
	/**
	 * True only when MessageDetailActivity's back action started this screen; in that case the
	 * "ToDetailData" extra must be present, because onCreate and initData read from it without a
	 * null check.
	 */
	private boolean fromdetail;

	private static final boolean D = false;
	private static final String TAG = "MessageCenterActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		detaildata = (ToDetailData) intent.getSerializableExtra("ToDetailData");
		fromdetail = intent.getBooleanExtra("fromdetail", false);
		if (fromdetail) {

			// Restores the last-page flag so that a restored list does not ask for pages beyond
			// the end.
			end = detaildata.isEnd();

		} else {
			end = false;
		}
		// The layout must be built before initView looks up the list view, and initData must
		// create msgAdapter before initEvent uses it.
		buildChildView(R.layout.message_center_page);
		fetchChildView(R.id.layoutMsgCenter);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		listView = (SiPullListView) findViewById(R.id.listview);

		setHeadText("消息");
	}

	private void initData() {
		if (fromdetail) {

			// Keeps the page counter in step with the restored items, so the next load-more asks
			// for the page after the last one already shown.
			pageNo = detaildata.getPageNo();
			msgList = detaildata.getMsgList();

		} else {
			msgList = new ArrayList<MsgData>();
		}
		// 自定义adpter
		msgAdapter = new MsgAdapter(this, this, msgList);
	}

	private void initEvent() {
		if (!fromdetail) {
			fetchMsg(pageNo);
		} else {
			// 将数据列表传给msgAdapter。
			msgAdapter.setList(msgList);
			msgAdapter.notifyDataSetChanged();
		}
		// 点击刷新不能显示刷新。
		listView.setPullRefreshEnable(false);
		listView.setAdapter(msgAdapter);
		// 重写加载更多。。。。
		listView.setSiOnListViewListener(new SiOnListViewListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				fetchMsg(pageNo);
			}

			@Override
			public void onLoadMore() {
				pageNo = pageNo + 1;
				fetchMsg(pageNo);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ToDetailData data = new ToDetailData();
				data.setPageNo(pageNo);
				data.setMsgList(msgAdapter.getMsgList());
				data.setEnd(end);
				Intent intent = new Intent();
				intent.putExtra("MsgData", (Serializable) msgAdapter.getList().get(position - 1));
				intent.putExtra("ToDetailData", data);
				intent.setClass(getApplicationContext(), MessageDetailActivity.class);
				startActivity(intent);
				// 详情页返回时带着列表数据重开列表
				finish();
			}

		});
	}

	private void fetchMsg(int pageNo) {
		// Once the last page is known, no request is sent and load-more is switched off.
		if (end) {
			listView.setPullLoadEnable(false);
		} else {
			GetMsgRequestData mGetMsgRequestData = new GetMsgRequestData();
			mGetMsgRequestData.setPageNo(pageNo);
			mGetMsgRequestData.setPageSize(pageSize);
			String uri = getString(R.string.do_msg_fetch_list);
			// The reply is expected to be a GetMsgResponseData, which is the type doResponse
			// checks for.
			post(uri, mGetMsgRequestData, GetMsgResponseData.class, null);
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

	/**
	 * 响应解析成功和操作
	 */
	@Override
	public void doResponse(Object r) {
		super.doResponse(r);
		if (r instanceof GetMsgResponseData) {
			GetMsgResponseData mGetMsgResponseData = (GetMsgResponseData) r;
			// 是不是最后一页
			end = mGetMsgResponseData.isEnd();
			// A result for page 1 replaces the whole list instead of adding to it, so a refresh
			// shows no duplicates.
			if (pageNo == 1) {
				msgList.clear();
				listView.setPullRefreshEnable(false);
			}
			// Uses the server's end flag, which was also stored in end, to stop further load-more
			// requests.
			if (mGetMsgResponseData.isEnd()) {
				listView.setPullLoadEnable(false);
			}

			// 处理List<MsgData>数据。
			if (mGetMsgResponseData.getMsgList() != null) {
				msgList.addAll(mGetMsgResponseData.getMsgList());
				msgAdapter.setList(msgList);
				msgAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(MessageCenterActivity.this, "获取消息失败，请重试！", Toast.LENGTH_SHORT).show();
				// On page 1, pull-to-refresh is turned back on so the user can retry. On later
				// pages the counter is rolled back, so if page 3 returns no list, pageNo drops to
				// 2 and the next load-more asks for page 3 again.
				if (pageNo == 1) {
					listView.setPullRefreshEnable(true);
				} else {
					pageNo--;
				}
			}
			// Ends the list's loading state whether or not the page brought items.
			listView.stopLoadMore();

		} else {
			Toast.makeText(MessageCenterActivity.this, "获取消息失败，请重试！", Toast.LENGTH_SHORT).show();
			pageNo--;
		}

	}

	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);
		// Network failures roll the counter back so the next load-more asks for the same page
		// again.
		Toast.makeText(MessageCenterActivity.this, "获取消息失败，请重试！", Toast.LENGTH_SHORT).show();
		// Keeps the counter at 1 or above, since page 1 is the lowest page requested.
		if (pageNo > 1) {
			pageNo--;
		}
		listView.stopLoadMore();

	}

	@Override
	public void onBackBtnClick() {
		onBackPressed();
	}

	/**
	 * 点击返回，关闭当前界面。
	 */
	@Override
	public void onBackPressed() {
		// Only closes this screen; it does not go back to a detail screen that was already
		// finished.
		finish();

	}

}

/*
 * Shows a paged message list in a pull-to-refresh list view and opens a detail screen for a tapped
 * row. A fetch posts the page number with a page size of 20. The reply arrives in doResponse,
 * which replaces the list on page 1, appends on later pages and records whether the server
 * reported the end. The pageNo field is shared by the refresh and load-more listeners, the
 * response handlers and the detail intent: load-more raises it before fetching, and the failure
 * paths above page 1 lower it again. When the activity is launched with fromdetail set, the page
 * number, list and end flag are restored from the ToDetailData extra instead of starting empty.
 */
package com.neusoft.simobile.simplestyle.msg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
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

import si.mobile.util.Tools;

/**
 * 消息列表的Activity MessageCenterActivity
 */
public class MsgTabActivity extends CustomNetworkFrameActivity implements View.OnClickListener {

    private static final String TAG = "MessageCenterActivity";

    private static final int pageSize = 20;

    private List<MsgData> msgList;

    private MsgAdapter msgAdapter;

    private ProgressDialog progressBar;

    private SiPullListView listView;

    private int pageNo = 1;

    private ToDetailData detaildata;

    /**
     * end is set from each response's isEnd; while it is true, fetchMsg sends nothing and only
     * disables load-more.
     */
    private boolean end = false;

    private boolean fromdetail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        detaildata = (ToDetailData) intent.getSerializableExtra("ToDetailData");
        fromdetail = intent.getBooleanExtra("fromdetail", false);
        // With fromdetail true the ToDetailData extra must be present, otherwise detaildata.isEnd
        // throws.
        if (fromdetail) {
            end = detaildata.isEnd();
        } else {
            end = false;
        }
        setContentView(R.layout.activity_simplestyle_msg_home);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("请稍等片刻。。。");
        progressBar.setMessage("正在向服务器申请获取数据。。。");
        listView = (SiPullListView) findViewById(R.id.listview);

    }

    private void initData() {
        if (fromdetail) {
            pageNo = detaildata.getPageNo();
            msgList = detaildata.getMsgList();
        } else {
            msgList = new ArrayList<MsgData>();
        }
        // The adapter holds this same msgList instance, which doResponse later clears and appends
        // to in place.
        msgAdapter = new MsgAdapter(this, this, msgList);

    }

    private void initEvent() {
        listView.setSiOnListViewListener(new SiOnListViewListener() {

            @Override
            public void onRefresh() {
                pageNo = 1;
                fetchMsg(pageNo);
            }

            @Override
            public void onLoadMore() {
                // Pre-increment: on page 2 a load-more sets pageNo to 3 before fetching, so
                // doResponse sees 3 and appends instead of clearing.
                fetchMsg(++pageNo);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ToDetailData data = new ToDetailData();
                // The page, list and end flag are packed so that a screen started with fromdetail
                // can rebuild this list without refetching.
                data.setPageNo(pageNo);
                data.setMsgList(msgAdapter.getMsgList());
                data.setEnd(end);
                Intent intent = new Intent();
                // 列表首项为下拉刷新头，位置需减一
                intent.putExtra("MsgData", (Serializable) msgAdapter.getList().get(position - 1));
                intent.putExtra("ToDetailData", data);
                intent.setClass(getApplicationContext(), MsgDetailActivity.class);
                startActivity(intent);
            }

        });
    }

    /**
     * The parameter shadows the pageNo field, and doResponse and the error handlers read the
     * field, so callers must pass the field's current value, as both listeners and onResume do.
     */
    private void fetchMsg(int pageNo) {
        if (!end) {
            GetMsgRequestData mGetMsgRequestData = new GetMsgRequestData();
            mGetMsgRequestData.setPageNo(pageNo);
            mGetMsgRequestData.setPageSize(pageSize);
            String uri = getString(R.string.do_msg_fetch_list);
            post(uri, mGetMsgRequestData, GetMsgResponseData.class, null);
        } else {
            listView.setPullLoadEnable(false);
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
        super.doResponse(response);
        if (response instanceof GetMsgResponseData) {
            GetMsgResponseData mGetMsgResponseData = (GetMsgResponseData) response;
            end = mGetMsgResponseData.isEnd();
            // Page 1 replaces instead of appending: the list is cleared first, so a refresh does
            // not duplicate rows already shown.
            if (pageNo == 1)  {
                msgList.clear();
                listView.setPullRefreshEnable(false);
            }
            if (mGetMsgResponseData.isEnd()) {
                listView.setPullLoadEnable(false);
            }
            if (mGetMsgResponseData.getMsgList() != null) {
                msgList.addAll(mGetMsgResponseData.getMsgList());
                msgAdapter.setList(msgList);
                msgAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "获取消息失败，请重试！", Toast.LENGTH_SHORT).show();
                // A failure on page 1 re-enables pull-to-refresh so the user can retry; on a later
                // page the counter steps back, for example from 3 to 2, so the next load-more
                // requests page 3 again.
                if (pageNo == 1) {
                    listView.setPullRefreshEnable(true);
                }else {
                    pageNo--;
                }
            }
            // stopLoadMore runs on both the success and empty-list paths, ending the list's
            // loading state either way.
            listView.stopLoadMore();

        } else {
            Toast.makeText(this, "获取消息失败，请重试！", Toast.LENGTH_SHORT).show();
            // This undoes the increment from load-more, never below page 1.
            if (pageNo > 1) pageNo--;
        }

    }

    @Override
    public void doNetworkError(Object response) {
        super.doNetworkError(response);
        // A network error after load-more undoes its increment, so the next load-more asks again.
        if (pageNo > 1) pageNo--;
        listView.stopLoadMore();
        Toast.makeText(this, "获取消息失败，请重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back calls Tools.EXIT_APP rather than finishing only this activity.
        Tools.EXIT_APP(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        // This runs on every resume, the return from the detail screen included. Only an empty
        // list is fetched, so returning from a message shows no page twice.
        if (msgList.isEmpty()) fetchMsg(pageNo);
        msgAdapter.setList(msgList);
        msgAdapter.notifyDataSetChanged();
        listView.setPullRefreshEnable(false);
        // The adapter is attached here rather than in onCreate, after refresh is disabled, so
        // every resume rebinds it to the current msgList.
        listView.setAdapter(msgAdapter);
        super.onResume();
    }

}

/*
 * Shows the housing fund account detail list for the session user, ten rows per page. On start it
 * asks for the user's fund accounts by ID number, and handler2 turns that reply into a
 * single-choice dialog. Confirming the dialog calls sendReq with the chosen account. Each detail
 * page comes back through handler to fillInfo, which appends rows to the shared list, advances
 * curPageNo and switches between the empty view and the list. Load-more repeats sendReq with the
 * same account, and tapping a row opens AccFundDetailEntityActivity with that row.
 */
package com.neusoft.simobile.simplestyle.minsheng;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;
import com.neusoft.simobile.nm.common.view.SiPullListView;
import com.neusoft.simobile.simplestyle.minsheng.data.AccountDetailRspEntity;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundAccountDetailMobileReqData;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundAccountDetailMobileRspData;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundPsnInfoMobileReqData;
import com.neusoft.simobile.simplestyle.minsheng.data.PersionInfoDataList;

import java.util.ArrayList;
import java.util.List;

import ivy.android.core.context.ContextHelper;
import si.mobile.util.HttpUtil;

public final class AccFundAccountDetailActivity extends NmFragmentActivity {

    private final String                 HEAD_TITLE = "公积金账户明细";

    /**
     * Detail-query endpoint, read in onCreate before any sendReq can run; the local uri of the
     * same name in initEvent is a different endpoint.
     */
    private String                       uri;

    /**
     * Shared progress dialog, shown when the account lookup starts and by startProgress, and
     * closed by handler2, hideProgress and doNetworkError.
     */
    private ProgressDialog               progressBar;

    /** 每一页面显示的数据条数 */
    private static final int             pageSize   = 10;

    /** 判断是否无数据。 */
    private boolean                      noData     = false;
    /** 当前页数。默认为一开始查询第一页。 */
    private int                          curPageNo  = 1;

    private SiPullListView               resultList;
    private DetailQueryListAdapter       adapter;
    /**
     * Rows of every page loaded so far; cleared when page 1 arrives or in resetList, and read by
     * both the adapter and the row click listener.
     */
    private List<AccountDetailRspEntity> list;
    private View                         viewNoData;
    /**
     * Personal account picked in the chooser; it stays empty until a choice is confirmed and is
     * then reused for every load-more request.
     */
    private String                       Str_value  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildChildView(R.layout.activity_simplestyle_accfund_info_detail);
        fetchChildView(R.id.accfund_info_layout);
        uri = this.getString(R.string.uri_info_detail_accfund);
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化业务页面
     */
    public void initView() {
        resultList = (SiPullListView) findViewById(R.id.listView_nm_medic_query_page);
        progressBar = new ProgressDialog(this);
        progressBar.setTitle("请稍等片刻。。。");
        progressBar.setMessage("正在向服务器申请获取数据。。。");
        setNeedBottom(false);
        // 空数据展示View
        viewNoData = findViewById(R.id.viewNoData);
    }

    /**
     * 初始化内部数据
     */
    public void initData() {
        setHeadText(HEAD_TITLE);
        list = new ArrayList<AccountDetailRspEntity>();
    }

    /**
     * Receives detail-page replies from sendReq: code 0 carries JSON text that is parsed and
     * passed to fillInfo, -1 shows a failure prompt, and any parse or fill exception is only
     * printed.
     */
    public Handler handler = new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 0:
                                    try {
                                        ComFundAccountDetailMobileRspData data = HttpUtil.readJson(msg.obj.toString(),
                                                ComFundAccountDetailMobileRspData.class);
                                        fillInfo(data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    new Util().ShowPromptDialog(AccFundAccountDetailActivity.this, "获取数据失败！", null);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

    public void initEvent() {
        resultList.setPullRefreshEnable(false);
        resultList.setOnItemClickListener(onclicklist);
        resultList.setSiOnListViewListener(new SiOnListViewListener() {

            @Override
            public void onRefresh() {
                                     
            }

            @Override
            public void onLoadMore() {
                // Loads the next page for the account already chosen; fillInfo advanced curPageNo
                // after the last non-empty page.
                sendReq(Str_value);
            }
        });

        String uri = this.getString(R.string.uri_persion_info_accfund);
        ComFundPsnInfoMobileReqData req_data = new ComFundPsnInfoMobileReqData();
        // The account lookup is keyed by the session user's ID number, and its reply goes to
        // handler2 rather than handler.
        req_data.setID_NO(ContextHelper.fetchUser(this, NMSessionUser.class).getIdno());
        HttpUtil.sendRequest(this, uri, req_data, handler2);
        progressBar.show();
        
    }

    public Handler handler2 = new Handler() {
                         public void handleMessage(Message msg) {
                             super.handleMessage(msg);
                             // The dialog is closed before the result code is checked, so it goes
                             // away on success, failure and unknown codes alike.
                             if (progressBar != null && progressBar.isShowing()) {
                                 progressBar.dismiss();
                             }
                             switch (msg.what) {
                                 case 0:
                                     try {
                                         PersionInfoDataList data = HttpUtil.readJson(msg.obj.toString(), PersionInfoDataList.class);
                                         // An empty account list shows the no-data view instead
                                         // of the chooser, whose confirm button reads strs[0].
                                         int l = data.getData().size();
                                         if (l == 0) {
                                             viewNoData.setVisibility(View.VISIBLE);
                                             resultList.setVisibility(View.GONE);
                                             break;
                                         }
                                         final String[] strs = new String[l];
                                         for(int i=0;i < data.getData().size();i++){
                                             strs[i] = data.getData().get(i).getPersonal_account();
                                         }
                                         showChooseDialog(strs);
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }
                                     break;
                                 case -1:
                                     new Util().ShowPromptDialog(AccFundAccountDetailActivity.this, "获取数据失败！", null);
                                     break;
                                 default:
                                     break;
                             }
                         }

                     };

    /** listView的点击item事件 */
    protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener() {

                                                                @Override
                                                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                                                    Intent intent = new Intent();
                                                                    intent.setClass(AccFundAccountDetailActivity.this,
                                                                            com.neusoft.simobile.simplestyle.minsheng.AccFundDetailEntityActivity.class);
                                                                    try {
                                                                        // The click position is one higher than the row's
                                                                        // index in list, so row pos is read at pos - 1; if
                                                                        // that read or the launch throws, the exception is
                                                                        // dropped and nothing opens.
                                                                        com.neusoft.simobile.simplestyle.minsheng.data.AccountDetailRspEntity map = list
                                                                                .get(pos - 1);
                                                                        intent.putExtra("data", map);
                                                                        startActivity(intent);
                                                                    } catch (Exception e) {
                                                                    }
                                                                }
                                                            };


    /**
     * 异步刷新View
     * 
     * @param data
     */
    public void fillInfo(ComFundAccountDetailMobileRspData data) {

        List<AccountDetailRspEntity> res = data.getData();
        if (curPageNo == 1) {
            list.clear();
        }
        // A reply counts as empty when it has no rows, or its first row is null or has a blank
        // balance; curPageNo and list then stay unchanged, so load-more asks for the same page
        // again.
        if (res == null || res.isEmpty() || res.get(0) == null || (res.get(0).getBalance() == null || res.get(0).getBalance().trim().equals(""))) {
            noData = true;
        } else {
            // Example: page 1 returns 10 rows, so curPageNo becomes 2 and list holds 10; page 2
            // then returns 3 rows, giving curPageNo 3 and 13 rows.
            curPageNo++;
            list.addAll(res);
            noData = false;
        }

        // A new adapter is built over the same list each time, so it shows every row collected so
        // far.
        adapter = new DetailQueryListAdapter(this, list);
        resultList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        resultList.stopLoadMore();
        // 根据noData的数值，判断页面展示内容。noData为false，不需要表示无数据。否则表示没有数据
        if (noData && list.isEmpty()) {
            // The empty view replaces the list only when nothing has loaded at all; an empty later
            // page keeps the earlier rows visible.
            viewNoData.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }

        // A short page marks the end: in the example above the 3-row page is below pageSize 10, so
        // load-more is turned off, and a null row list also turns it off; only resetList turns it
        // back on.
        if (res == null || res.size() < pageSize) {
            resultList.setPullLoadEnable(false);
        }
    }

    /**
     * Returns paging to page 1 with an empty list and re-enables load-more; it uses adapter, which
     * fillInfo creates.
     */
    protected void resetList() {
        curPageNo = 1;
        list.clear();
        resultList.setPullLoadEnable(true);
        adapter.notifyDataSetChanged();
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
	public void doNetworkError(Object obj) {
		super.doNetworkError(obj);
		if (progressBar.isShowing()) {
            progressBar.dismiss();
        }
	}
	
    /**
     * 自定义的列表适配器。
     */
    public class DetailQueryListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<AccountDetailRspEntity> list;
        private Context context;

        /**
         * Keeps the list reference it is given, so rows appended to the activity's list show up
         * after notifyDataSetChanged.
         */
        public DetailQueryListAdapter(Context context, List<AccountDetailRspEntity> list) {
            this.list = list;
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setList(List<AccountDetailRspEntity> list) {
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given, else inflates the item layout;
            // backgrounds alternate by position, so row 0 is light sky blue and row 1 white smoke.
            View view = convertView;
            if (view == null) {
                if (mInflater == null) {
                    mInflater = getLayoutInflater();
                }
                view = mInflater.inflate(R.layout.nm_medic_query_page_list_item, parent, false);
            }
          //设置样式
            if(position%2 == 0)
                view.setBackgroundColor(getResources().getColor(com.neusoft.si.j2clib.R.color.lightskyblue));
            else {
                view.setBackgroundColor(getResources().getColor(com.neusoft.si.j2clib.R.color.whitesmoke));
            }
            // Of the four text slots, slot 0 shows the credit date and slot 2 the balance; slot 1
            // is not set here and slot 3 is hidden.
            TextView tv_mc = (TextView) view.findViewById(R.id.nm_query_list_item_0);
            TextView tv_ck_money = (TextView) view.findViewById(R.id.nm_query_list_item_1);
            TextView tv_zk_money = (TextView) view.findViewById(R.id.nm_query_list_item_2);
            TextView tv_fhdj = (TextView) view.findViewById(R.id.nm_query_list_item_3);
            tv_fhdj.setVisibility(View.GONE);

            // Any exception while reading the row is dropped, leaving the row's texts as they
            // were.
            try {
                AccountDetailRspEntity map = list.get(position);
                tv_mc.setText(map.getCredit_date());
                tv_zk_money.setText(map.getBalance());
            } catch (Exception e) {
            }
            return view;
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
            return 0L;
        }
    }

    /**
     * Builds the account chooser with the first account preselected; tapping an item only records
     * it in Str_value, and the request is sent when the confirm button is pressed.
     */
    private void showChooseDialog(final String[] strs){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请选择职工账号");
        builder.setSingleChoiceItems(strs, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Str_value = strs[whichButton];
            }

        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // If no item was tapped, Str_value is still empty, so the preselected first
                // account is used; handler2 opens this dialog only with a non-empty array.
                if(Str_value == null || "".equals(Str_value)){
                    Str_value = strs[0];
                }
                sendReq(Str_value);
                dialog.dismiss();
            }
        });

        builder.setCancelable(true);
         AlertDialog chooseDialog = builder.create();
        chooseDialog.show();
    }
    
    /**
     * Sends one page request for the given account at the current curPageNo.
     */
    private void sendReq(String account){
        ComFundAccountDetailMobileReqData req_data = new ComFundAccountDetailMobileReqData();
        req_data.setPageNo(curPageNo);
        req_data.setPageSize(pageSize);
        req_data.setPersonal_account(account);
        HttpUtil.sendRequest(AccFundAccountDetailActivity.this, uri, req_data, handler);
    }
}

/*
 * Shows a paged list of a person's housing-fund loan transactions. On start it requests the loan
 * accounts linked to the session user's ID number. handler1 turns that reply into an account
 * chooser dialog, and confirming a choice requests the first page for that account. handler2
 * parses each page, and fillInfo appends it to list and advances curPageNo, while load-more
 * requests the next page for the same account held in Str_value. Tapping a row opens
 * LoanDetailEntityActivity with that row's record.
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
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundLoaninfoMobileReqData;
import com.neusoft.simobile.simplestyle.minsheng.data.LoanDetailMobileReqData;
import com.neusoft.simobile.simplestyle.minsheng.data.LoanDetailMobileRspData;
import com.neusoft.simobile.simplestyle.minsheng.data.LoanDetailMobileRspListData;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundLoanInfoMobileRspDataList;

import java.util.ArrayList;
import java.util.List;

import ivy.android.core.context.ContextHelper;
import si.mobile.util.HttpUtil;

public final class AccFundLoanDetailActivity extends NmFragmentActivity
{
	private final String HEAD_TITLE = "公积金贷款明细";
	private List<LoanDetailMobileRspData> list;
	/**
	 * Set by fillInfo to true when the latest page counted as empty; the no-data view appears only
	 * when this is true and list is also empty.
	 */
	private boolean noData = false;
	private DetailQueryListAdapter adapter;

	private View viewNoData;
	private String uri;

	private SiPullListView resultList;
	private ProgressDialog progressBar;
	/**
	 * Next page to request, starting at 1; fillInfo advances it only after a non-empty page, so a
	 * load-more after an empty page asks for the same page again.
	 */
	private int curPageNo = 1;
	/**
	 * fillInfo treats a page with fewer rows than this as the last one and turns off load-more.
	 */
	private static final int pageSize = 10;// 分页大小

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		buildChildView(R.layout.activity_simplestyle_accfund_loan_detail);
		fetchChildView(R.id.accfund_info_layout);

		// initView must come first because initEvent uses resultList and shows progressBar.
		initView();
		initData();
		initEvent();
	}

	public void initView()
	{
		resultList = (SiPullListView) findViewById(R.id.listView_nm_medic_query_page);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");

		setNeedBottom(false);
		viewNoData = findViewById(R.id.viewNoData);
	}

	public void initData()
	{
		// 设置titleBar
		setHeadText(HEAD_TITLE);
		list = new ArrayList<LoanDetailMobileRspData>();
	}

	/**
	 * Requests page curPageNo of the transaction list for one account; the reply goes to handler2.
	 */
	private void sendReq(String account)
	{
		// 请求参数
		String uri = getString(R.string.uri_loandetail_accfund);
		LoanDetailMobileReqData req_data = new LoanDetailMobileReqData();
		req_data.setPageNo(curPageNo);
		req_data.setPageSize(pageSize);
		req_data.setPersonal_account(account);
		HttpUtil.sendRequest(this, uri, req_data, handler2);
	}

	/**
	 * Lists the accounts as a single-choice dialog; only the confirm button sends a request, and
	 * cancelling leaves the screen with no query sent.
	 */
	private void showChooseDialog(final String[] strs)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择职工账号");
		builder.setSingleChoiceItems(strs, 0,
				new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Remembers the tapped account; Str_value keeps its previous value until
						// the user taps an item.
						Str_value = strs[whichButton];
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			// 确定按钮单击事件
			public void onClick(DialogInterface dialog, int which)
			{
				// With no accounts there is nothing to query, so the dialog closes without sending
				// a request.
				if (strs.length == 0)
				{
					dialog.dismiss();
					return;
				}
				// Index 0 is preselected, but preselection does not call the item listener, so
				// with no tap Str_value is still empty and falls back to the first account.
				if (Str_value == null || "".equals(Str_value))
				{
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

	public void initEvent()
	{
		// Only loading further pages is offered; refresh is turned off and its callback is empty.
		resultList.setPullRefreshEnable(false);
		resultList.setOnItemClickListener(onclicklist);
		resultList.setSiOnListViewListener(
				new SiOnListViewListener()
				{
					@Override
					public void onRefresh()
					{

					}

					@Override
					public void onLoadMore()
					{
						// Reuses the account last confirmed in the chooser, paired with the
						// current curPageNo.
						sendReq(Str_value);
					}
				});

		// 请求参数
		String uri = getString(R.string.uri_loaninfo_accfund);
		ComFundLoaninfoMobileReqData req_data = new ComFundLoaninfoMobileReqData();
		req_data.setID_NO(ContextHelper.fetchUser(this, NMSessionUser.class).getIdno());
		// The account list reply goes to handler1, which also closes the progress dialog opened on
		// the next line.
		HttpUtil.sendRequest(this, uri, req_data, handler1);
		progressBar.show(); // 打开进度条
	}

	/**
	 * Handles detail pages; only result code 0 is acted on, and parse failures are printed, so the
	 * list stays as it was.
	 */
	public Handler handler2 = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 0:
				try
				{
					LoanDetailMobileRspListData data = (LoanDetailMobileRspListData) HttpUtil.readJson(
							msg.obj.toString(), LoanDetailMobileRspListData.class);
					fillInfo(data);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				break;
			}
		}
	};

	/**
	 * Closes the progress dialog for every result code, then builds the account chooser on code 0
	 * or shows a failure prompt on code -1.
	 */
	public Handler handler1 = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// 防止加载框不消失
			if (progressBar != null && progressBar.isShowing())
			{
				progressBar.dismiss();
			}
			switch (msg.what)
			{

			case 0:
				try
				{
					ComFundLoanInfoMobileRspDataList data = HttpUtil.readJson(
							msg.obj.toString(), ComFundLoanInfoMobileRspDataList.class);
					// One chooser entry per returned record, in response order; for example, two
					// records give a two-item dialog.
					int length = data.getData().size();
					String[] strs = new String[length];
					for (int i = 0; i < data.getData().size(); i++)
					{
						strs[i] = data.getData().get(i).getPersonal_account();
					}
					showChooseDialog(strs);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case -1:
				new Util().ShowPromptDialog(AccFundLoanDetailActivity.this,
						"获取数据失败！", null);
				break;
			}
		}
	};
	
	/**
	 * Binds LoanDetailMobileRspData rows to a four-column list item, filling only the first and
	 * third columns.
	 */
	public class DetailQueryListAdapter extends BaseAdapter {
		
		private List<LoanDetailMobileRspData> list;
		private Context context;
		private LayoutInflater mInflater; 

		public DetailQueryListAdapter(Context context, List<LoanDetailMobileRspData> list) {
			this.list = list;
			this.context = context;
			this.mInflater =  LayoutInflater.from(context);
		}
		
		public void setList(List<LoanDetailMobileRspData> newList) {
			this.list = newList;
		}
		
		@Override
		public int getCount() {
			// A null list counts as empty, so the view shows no rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 引入布局
			if (convertView == null) {
				// Falls back to the activity's inflater if none was set.
				if(mInflater == null)
				    mInflater = getLayoutInflater();
				convertView = mInflater.inflate(R.layout.nm_medic_query_page_list_item, parent, false);
			}

			// Alternates row colours: even positions 0, 2, 4 get light sky blue, odd positions get
			// white smoke.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(com.neusoft.si.j2clib.R.color.lightskyblue));
			} else {
				convertView.setBackgroundColor(getResources().getColor(com.neusoft.si.j2clib.R.color.whitesmoke));
			}

			TextView tv0 = (TextView) convertView.findViewById(R.id.nm_query_list_item_0);
			TextView tv1 = (TextView) convertView.findViewById(R.id.nm_query_list_item_1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.nm_query_list_item_2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.nm_query_list_item_3);
			
			tv3.setVisibility(View.GONE);
			
			// Any failure while reading the record is ignored, and the recycled row keeps whatever
			// text it last held.
			try {
				LoanDetailMobileRspData map = list.get(position);
				tv0.setText(map.getBook_date());
				tv2.setText(map.getBalance());
			} catch (Exception e) {
			}
			return convertView;
		}
		
	}

	/**
	 * Merges one response page into list and updates visibility and load-more state.
	 */
	public void fillInfo(LoanDetailMobileRspListData data)
	{
		List<LoanDetailMobileRspData> res = data.getData();
		// 如果是第一页，要清空数据
		if (curPageNo == 1)
		{
			list.clear();
		}

		// 判断返回内容是否为空
		if (null == res || res.isEmpty() || null == res.get(0) || null == res.get(0).getBalance() || res
				.get(0).getBalance().trim().equals(""))
		{
			noData = true;
		}
		else
		{
			curPageNo++;
			list.addAll(res);
			noData = false;
		}
		// A new adapter is built over the same list for every page.
		adapter = new DetailQueryListAdapter(this, list);
		resultList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		resultList.stopLoadMore();

		// An empty later page keeps the rows already loaded on screen; only an empty first result
		// shows the no-data view.
		if (noData && list.isEmpty())
		{
			// 若数据为空，不显示列表，显示空提示
			viewNoData.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		}
		else
		{
			viewNoData.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		// 判断是否还有下一页
		if (res == null || res.size() < pageSize)
		{
			resultList.setPullLoadEnable(false);
		}
	}

	/**
	 * Starts paging over from page 1. It needs adapter to exist, so fillInfo must have run at
	 * least once before this is called.
	 */
	protected void resetList()
	{
		curPageNo = 1;
		list.clear();
		resultList.setPullLoadEnable(true);
		adapter.notifyDataSetChanged();
	}

	private String Str_value = "";

	protected AdapterView.OnItemClickListener onclicklist = new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> views, View v, int pos,
						long position)
				{

					Intent intent = new Intent();
					intent.setClass(AccFundLoanDetailActivity.this,
							LoanDetailEntityActivity.class);
					try
					{
						// The tapped position is shifted down by one before indexing list; a
						// position outside list throws, the exception is caught, and nothing
						// opens.
						LoanDetailMobileRspData map = list.get(pos - 1);
						// The record travels as an intent extra under the key "data", which
						// LoanDetailEntityActivity reads back.
						intent.putExtra("data", map);
						startActivity(intent);
					}
					catch (Exception e)
					{
					}
				}

			};

	@Override
	public void startProgress()
	{
		progressBar.show();
	}

	@Override
	public void hideProgress()
	{
		progressBar.dismiss();
	}

	@Override
	public void doNetworkError(Object result)
	{
		super.doNetworkError(result);
		if (progressBar.isShowing())
		{
			progressBar.dismiss();
		}
	}
}

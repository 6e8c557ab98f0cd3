/*
 * Shows a person's housing-fund account details. initEvent sends one request keyed by the session
 * user's ID number and shows a progress dialog. The handler parses the reply into a list of
 * records, and freshView fills the text fields from the first record. When more than one record
 * returns, a spinner listing each record's company account appears, and picking an entry runs
 * freshView again for that index. After each refresh, sourceList and the spinner adapter refer to
 * the same list.
 */
package com.neusoft.simobile.simplestyle.minsheng;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundPsnInfoMobileReqData;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundPsnInfoMobileRspData;
import com.neusoft.simobile.simplestyle.minsheng.data.PersionInfoDataList;

import java.util.ArrayList;
import java.util.List;

import ivy.android.core.context.ContextHelper;
import si.mobile.util.HttpUtil;

public class AccFundPersionInfoActivity extends NmFragmentActivity implements
		IBaseActivity
{

	private final String HEAD_TITLE = "公积金人员信息";
	private TextView tv_name_value;
	private TextView tv_company_name_value;
	private TextView tv_date_value;
	private TextView tv_persion_jl_value;
	private TextView tv_company_jl_value;
	private TextView tv_DEBITAMOUNT_jl_value;
	private TextView tv_company_DEBITAMOUNT_jl_value;
	private TextView tv_DEBITAMOUNT_date_value;
	private TextView tv_state_value;
	private TextView tv_account_value;
	private TextView tv_has_value;
	private Spinner sp_personal_id;
	private SpinnerAdapter mAdapter;
	private LinearLayout sp_layout;
	private ProgressDialog progressBar;
	private TextView tv_company_num_value;
	private TextView tv_personal_num_value;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initView must run before initEvent, which shows progressBar and attaches a listener to
		// sp_personal_id.
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView()
	{
		buildChildView(R.layout.activity_simplestyle_accfund_info);
		fetchChildView(R.id.accfund_info_layout);
		tv_name_value = (TextView) findViewById(R.id.tv_name_value);
		tv_company_name_value = (TextView) findViewById(R.id.tv_company_name_value);
		tv_date_value = (TextView) findViewById(R.id.tv_date_value);
		tv_persion_jl_value = (TextView) findViewById(R.id.tv_persion_jl_value);
		tv_company_jl_value = (TextView) findViewById(R.id.tv_company_jl_value);
		tv_DEBITAMOUNT_jl_value = (TextView) findViewById(R.id.tv_DEBITAMOUNT_jl_value);
		tv_company_DEBITAMOUNT_jl_value = (TextView) findViewById(R.id.tv_company_DEBITAMOUNT_jl_value);
		tv_DEBITAMOUNT_date_value = (TextView) findViewById(R.id.tv_DEBITAMOUNT_date_value);
		tv_state_value = (TextView) findViewById(R.id.tv_state_value);
		tv_account_value = (TextView) findViewById(R.id.tv_account_value);
		tv_has_value = (TextView) findViewById(R.id.tv_has_value);

		sp_personal_id = (Spinner) findViewById(R.id.sp_personal_id);
		sp_layout = (LinearLayout) findViewById(R.id.sp_layout);
		tv_company_num_value = (TextView) findViewById(R.id.tv_company_num_value);
		tv_personal_num_value = (TextView) findViewById(R.id.tv_personal_num_value);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
	}

	@Override
	public void doNetworkError(Object result)
	{
		super.doNetworkError(result);
	}

	/**
	 * Closes the progress dialog for any result code; only code 0 is parsed, and a parse failure
	 * is printed, leaving the fields as they were.
	 */
	public Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (progressBar != null && progressBar.isShowing())
			{
				progressBar.dismiss();
			}
			switch (msg.what)
			{

			case 0:
				try
				{
					PersionInfoDataList persionInfoData = (PersionInfoDataList) HttpUtil.readJson(
							msg.obj.toString(), PersionInfoDataList.class);
					// Each new response shows record 0.
					freshView(persionInfoData.getData(), 0);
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
	 * Holds the records currently shown; freshView replaces it with each list it receives.
	 */
	private List<ComFundPsnInfoMobileRspData> sourceList;

	/**
	 * 刷新数据方法
	 * 
	 * @param dataList
	 */
	private void freshView(List<ComFundPsnInfoMobileRspData> dataList, int pos)
	{
		// An empty list shows a new blank record instead; otherwise pos must be a valid index into
		// dataList.
		ComFundPsnInfoMobileRspData data = new ComFundPsnInfoMobileRspData();
		if (dataList.size() > 0)
		{
			data = dataList.get(pos);
		}
		// The chooser is only useful with choices: with 0 or 1 records the spinner row is hidden,
		// and with 2 or more it is shown.
		if (dataList.size() <= 1)
		{
			sp_layout.setVisibility(View.GONE);
		}
		else
		{
			sp_layout.setVisibility(View.VISIBLE);
		}
		sourceList = dataList;
		// The adapter takes the same list object as sourceList, so later spinner picks index into
		// these records.
		mAdapter.setResList(dataList);
		// Keeps the spinner's visible choice in step with the record shown below.
		sp_personal_id.setSelection(pos);
		mAdapter.notifyDataSetChanged();
		tv_name_value.setText(data.getPerson_name());
		tv_company_name_value.setText(data.getCompany_name());
		tv_company_num_value.setText(data.getCompany_account());
		tv_personal_num_value.setText(data.getPersonal_account());
		tv_date_value.setText(data.getCreate_date());
		tv_persion_jl_value.setText(data.getPersonal_debitrate());
		tv_company_jl_value.setText(data.getCompany_debitrate());
		tv_DEBITAMOUNT_jl_value.setText(data.getPersonal_debitamount());
		tv_company_DEBITAMOUNT_jl_value.setText(data.getCompany_debitamount());
		tv_DEBITAMOUNT_date_value.setText(data.getLast_debitmonths());
		tv_state_value.setText(data.getDebitstatus());
		tv_account_value.setText(data.getBalance());
		tv_has_value.setText(data.getLoan_ornot());
	}

	@Override
	public void initEvent()
	{
		String uri = getString(R.string.uri_persion_info_accfund);
		ComFundPsnInfoMobileReqData req_data = new ComFundPsnInfoMobileReqData();
		// The request carries only the logged-in user's ID number, read from the session user.
		req_data.setID_NO(ContextHelper.fetchUser(this, NMSessionUser.class).getIdno());
		HttpUtil.sendRequest(this, uri, req_data, handler);
		progressBar.show(); // 打开进度条
		sp_personal_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id)
			{

				// The listener is only attached to sp_personal_id, so this case is always the one
				// taken.
				switch (parent.getId())
				{
				case R.id.sp_personal_id:
					List<ComFundPsnInfoMobileRspData> lst = mAdapter
							.getResList();
					// Stores the picked record as the spinner's tag; with an empty list the tag is
					// left unchanged.
					if (lst.size() > 0 && lst.get(pos) != null)
					{
						parent.setTag(lst.get(pos));
					}
					// Redraws all fields for the picked index using the adapter's current list.
					freshView(lst, pos);
					break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	@Override
	public void initData()
	{
		setHeadText(HEAD_TITLE);
		// Starts with an empty list so the spinner shows nothing until the response arrives.
		sourceList = new ArrayList<ComFundPsnInfoMobileRspData>();

		mAdapter = new SpinnerAdapter(getApplicationContext(), sourceList);

		sp_personal_id.setAdapter(mAdapter);

	}

	/**
	 * Spinner rows show each record's company account, in list order.
	 */
	private class SpinnerAdapter extends BaseAdapter
	{
		private int pos;
		private Context ctx;
		private List<ComFundPsnInfoMobileRspData> re_list;

		public SpinnerAdapter(Context context,
				List<ComFundPsnInfoMobileRspData> list)
		{
			this.ctx = context;
			re_list = list;
		}

		@Override
		public int getCount()
		{
			// Assumes re_list is non-null; every list passed here in the shown code is non-null.
			return re_list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return re_list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		public List<ComFundPsnInfoMobileRspData> getResList()
		{
			return re_list;
		}

		public void setResList(List<ComFundPsnInfoMobileRspData> list)
		{
			re_list = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Inflates a new row view on every call, without reusing convertView.
			View itemView = LayoutInflater
					.from(ctx)
					.inflate(
							R.layout.spinner_item_simplestyle_personal_info,
							null);
			if (itemView != null)
			{
				TextView textView1 = (TextView) itemView
						.findViewById(R.id.textView1);
				textView1.setText(re_list.get(position).getCompany_account());
			}
			return itemView;
		}
	}

}

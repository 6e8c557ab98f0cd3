/*
 * Shows housing fund loan information for the session user. initEvent requests the loans by the
 * user's ID number, and handler parses the reply and calls freshView for the first loan. freshView
 * fills the detail text views, hands the loan list to the spinner adapter and shows the spinner
 * only when there is more than one loan. Choosing a spinner entry calls freshView again for that
 * loan.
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
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundLoanInfoMobileRspDataList;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundLoaninfoMobileReqData;
import com.neusoft.simobile.simplestyle.minsheng.data.ComFundLoaninfoMobileRspData;

import java.util.ArrayList;
import java.util.List;

import ivy.android.core.context.ContextHelper;
import si.mobile.util.HttpUtil;

/**
 * 公积金贷款信息查询
 * 
 */
public class AccFundLoanActivity extends NmFragmentActivity implements IBaseActivity {

	private final String HEAD_TITLE = "公积金贷款信息";
	private ProgressDialog progressBar;
	private TextView tv_name_value;
	private TextView tv_yh_name_value;
	private TextView tv_zh_value;
	private TextView tv_money_value;
	private TextView tv_limit_value;
	private TextView tv_start_date_value;
	private TextView tv_pay_method_value;
	private TextView tv_pay_mouth_value;
	private TextView tv_last_date_value;
	private TextView tv_princple_value;
	private TextView tv_hetong_value;
	private TextView tv_flag_value;
	private Spinner sp_personal_id;
	private LinearLayout sp_layout;
	private SpinnerAdapter mAdapter;
	private List<ComFundLoaninfoMobileRspData> sourceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// freshView and the spinner listener both use mAdapter, which is created in initData, the
		// last of these three calls.
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView() {
		buildChildView(R.layout.activity_simplestyle_accfund_loan);
		fetchChildView(R.id.accfund_info_layout);
		tv_name_value = (TextView) findViewById(R.id.tv_name_value);
		tv_yh_name_value = (TextView) findViewById(R.id.tv_yh_name_value);
		tv_zh_value = (TextView) findViewById(R.id.tv_zh_value);
		tv_money_value = (TextView) findViewById(R.id.tv_money_value);
		tv_limit_value = (TextView) findViewById(R.id.tv_limit_value);
		tv_start_date_value = (TextView) findViewById(R.id.tv_start_date_value);
		tv_pay_method_value = (TextView) findViewById(R.id.tv_pay_method_value);
		tv_pay_mouth_value = (TextView) findViewById(R.id.tv_pay_mouth_value);
		tv_last_date_value = (TextView) findViewById(R.id.tv_last_date_value);
		tv_princple_value = (TextView) findViewById(R.id.tv_princple_value);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
		sp_personal_id = (Spinner) findViewById(R.id.sp_personal_id);
		sp_layout = (LinearLayout) findViewById(R.id.sp_layout);
		tv_hetong_value = (TextView) findViewById(R.id.tv_hetong_value);
		tv_flag_value = (TextView) findViewById(R.id.tv_flag_value);
	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The progress dialog is closed before the code is checked; only code 0 is handled,
			// and any other code just closes the dialog.
			if (progressBar != null && progressBar.isShowing()) {
				progressBar.dismiss();
			}
			switch (msg.what) {
			case 0:

				try {
					ComFundLoanInfoMobileRspDataList data = HttpUtil.readJson(msg.obj.toString(),
							ComFundLoanInfoMobileRspDataList.class);
					// A reply always starts on its first loan; parse or render exceptions are only
					// printed.
					freshView(data.getData(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}

	};

	private void freshView(List<ComFundLoaninfoMobileRspData> dataList, int pos) {

		// With an empty list, a new empty record fills the text views; when the list is not empty,
		// pos must be a valid index into it.
		ComFundLoaninfoMobileRspData data = new ComFundLoaninfoMobileRspData();
		if (dataList.size() > 0) {
			data = dataList.get(pos);
		}
		// The spinner row is hidden for zero or one loan and shown for two or more; with 3 loans,
		// for example, it is shown with entry 0 selected.
		if (dataList.size() <= 1) {
			// gone
			sp_layout.setVisibility(View.GONE);
		} else {
			sp_layout.setVisibility(View.VISIBLE);
		}

		// list
		sourceList = dataList;
		// The activity and the adapter now both point at the reply list, replacing the empty list
		// made in initData.
		mAdapter.setResList(dataList);
		sp_personal_id.setSelection(pos);
		mAdapter.notifyDataSetChanged();

		tv_name_value.setText(data.getPersonal_name());
		tv_yh_name_value.setText(data.getBank_name());
		tv_zh_value.setText(data.getRepayment_account());
		tv_money_value.setText(data.getLoan_amount());
		tv_limit_value.setText(data.getLimit());
		tv_start_date_value.setText(data.getOn_loan_date());
		tv_pay_method_value.setText(data.getPayment_method());
		tv_pay_mouth_value.setText(data.getPayment_mouth());
		tv_last_date_value.setText(data.getLast_repayment_time());
		tv_princple_value.setText(data.getSurplus_loan_principal());
		tv_hetong_value.setText(data.getContract_number());
		tv_flag_value.setText(data.getExpect_flag());
	}

	@Override
	public void initEvent() {
		String uri = this.getString(R.string.uri_loaninfo_accfund);
		ComFundLoaninfoMobileReqData req_data = new ComFundLoaninfoMobileReqData();
		req_data.setID_NO(ContextHelper.fetchUser(this, NMSessionUser.class).getIdno());
		HttpUtil.sendRequest(this, uri, req_data, handler);
		sp_personal_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				switch (parent.getId()) {
				case R.id.sp_personal_id:
					List<ComFundLoaninfoMobileRspData> lst = mAdapter.getResList();
					// The chosen record is kept as the spinner's tag, then the screen is redrawn
					// for it; picking entry 2 of 3 calls freshView(lst, 2).
					if (lst.size() > 0 && lst.get(pos) != null) {
						parent.setTag(lst.get(pos));
					}
					freshView(lst, pos);
					break;

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		progressBar.show();
	}

	@Override
	public void initData() {
		this.setHeadText(HEAD_TITLE);
		sourceList = new ArrayList<ComFundLoaninfoMobileRspData>();
		// The spinner starts on an empty list, so it shows no entries until a reply arrives.
		mAdapter = new SpinnerAdapter(getApplicationContext(), sourceList);
		sp_personal_id.setAdapter(mAdapter);
	}

	/**
	 * Spinner adapter over the loan list; row ids are simply positions, and setResList swaps in a
	 * new list.
	 */
	private class SpinnerAdapter extends BaseAdapter {
		private List<ComFundLoaninfoMobileRspData> re_list;
		private Context ctx;
		private int pos;

		public SpinnerAdapter(Context c, List<ComFundLoaninfoMobileRspData> list) {
			this.ctx = c;
			this.re_list = list;
		}

		public int getCount() {
			return re_list.size();
		}

		public Object getItem(int i) {
			return re_list.get(i);
		}

		public long getItemId(int i) {
			return (long) i;
		}

		public List<ComFundLoaninfoMobileRspData> getResList() {
			return re_list;
		}

		public void setResList(List<ComFundLoaninfoMobileRspData> list) {
			this.re_list = list;
		}

		public View getView(int position, View view, final ViewGroup viewgroup) {
			// Each call inflates a new row instead of reusing view, and shows only that loan's
			// personal account.
			view = LayoutInflater.from(ctx).inflate(R.layout.spinner_item_simplestyle_personal_info, null);

			if (view != null) {
				TextView mTextView = (TextView) view.findViewById(R.id.textView1);
				mTextView.setText(re_list.get(position).getPersonal_account());
			}

			return view;
		}

	}
}

/*
 * Shows the full fields of one loan transaction that the transaction list screen passes in as a
 * Serializable extra under the key "data". initView finds the text views, initEvent reads the
 * extra and fills them, and initData sets the title.
 */
package com.neusoft.simobile.simplestyle.minsheng;

import android.os.Bundle;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.minsheng.data.LoanDetailMobileRspData;

public class LoanDetailEntityActivity extends NmFragmentActivity implements
		IBaseActivity
{
	private final String HEAD_TITLE = "公积金贷款明细";
	private TextView tv_date_value;
	private TextView tv_zy_value;
	private TextView tv_jf_money_value;
	private TextView tv_df_money_value;
	private TextView tv_account_value;
	private TextView tv_hetong_value;
	private LoanDetailMobileRspData data;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initView must run before initEvent, because freshView writes into the text views that
		// initView looks up.
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView()
	{
		buildChildView(R.layout.activity_simplestyle_accfund_loan_detail_entity);
		fetchChildView(R.id.accfund_info_layout);

		tv_date_value = (TextView) findViewById(R.id.tv_date_value);
		tv_zy_value = (TextView) findViewById(R.id.tv_zy_value);
		tv_jf_money_value = (TextView) findViewById(R.id.tv_jf_money_value);

		tv_df_money_value = (TextView) findViewById(R.id.tv_df_money_value);
		tv_account_value = (TextView) findViewById(R.id.tv_account_value);
		tv_hetong_value = (TextView) findViewById(R.id.tv_hetong_value);
	}

	/**
	 * 刷新数据方法
	 * 
	 * @param data
	 */
	private void freshView(LoanDetailMobileRspData data)
	{
		tv_date_value.setText(data.getBook_date());
		tv_zy_value.setText(data.getSummary());
		tv_jf_money_value.setText(data.getDebit_amount());
		tv_df_money_value.setText(data.getCredit_amount());
		tv_account_value.setText(data.getBalance());
		tv_hetong_value.setText(data.getContract_number());
	}

	@Override
	public void initEvent()
	{
		// Reads the record that the transaction list screen stores under the key "data" before
		// starting this screen.
		data = (LoanDetailMobileRspData) getIntent().getSerializableExtra(
				"data");
		// Without the extra, the fields keep whatever text the layout defines.
		if (data != null)
		{
			freshView(data);
		}
	}

	@Override
	public void initData()
	{
		setHeadText(HEAD_TITLE);
	}
}

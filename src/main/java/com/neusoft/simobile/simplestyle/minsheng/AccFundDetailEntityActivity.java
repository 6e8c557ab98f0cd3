/*
 * Shows one housing fund account detail record that the list screen passes in as the serializable
 * extra "data", filling six text views with its book date, summary, debit and credit amounts,
 * credit date and balance.
 */
package com.neusoft.simobile.simplestyle.minsheng;

import android.os.Bundle;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.minsheng.data.AccountDetailRspEntity;

public class AccFundDetailEntityActivity extends NmFragmentActivity implements IBaseActivity {
	private final String HEAD_TITLE = "公积金账户明细";

	private TextView tv_date_value;
	private TextView tv_zy_value;
	private TextView tv_jf_money_value;
	private TextView tv_df_money_value;
	private TextView tv_DEBITAMOUNT_date_value;
	private TextView tv_account_value;
	private AccountDetailRspEntity data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initEvent, because initEvent fills the text views that initView
		// looks up.
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView() {
		// The child layout is built before the lookups below so that findViewById can find them.
		buildChildView(R.layout.activity_simplestyle_accfund_detail_entity);
		fetchChildView(R.id.accfund_info_layout);
		tv_date_value = (TextView) findViewById(R.id.tv_date_value);
		tv_zy_value = (TextView) findViewById(R.id.tv_zy_value);
		tv_jf_money_value = (TextView) findViewById(R.id.tv_jf_money_value);
		tv_df_money_value = (TextView) findViewById(R.id.tv_df_money_value);
		tv_DEBITAMOUNT_date_value = (TextView) findViewById(R.id.tv_DEBITAMOUNT_date_value);
		tv_account_value = (TextView) findViewById(R.id.tv_account_value);
	}

	private void freshView(AccountDetailRspEntity data) {
		tv_date_value.setText(data.getBook_date());
		tv_zy_value.setText(data.getSummary());
		tv_jf_money_value.setText(data.getDebit_amount());
		tv_df_money_value.setText(data.getCredit_amount());
		tv_DEBITAMOUNT_date_value.setText(data.getCredit_date());
		tv_account_value.setText(data.getBalance());
	}

	@Override
	public void initEvent() {
		data = (AccountDetailRspEntity) getIntent().getSerializableExtra("data");
		// Without the extra, the views keep their layout defaults.
		if (data != null)
			freshView(data);
	}

	@Override
	public void initData() {
		this.setHeadText(HEAD_TITLE);
	}

}

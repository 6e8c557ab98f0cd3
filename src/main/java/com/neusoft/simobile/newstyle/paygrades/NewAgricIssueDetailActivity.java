/*
 * Shows one payment record, received from the list screen under the key newAgricIssueEntity. The
 * due, reissued, returned and total amounts are shown with 元 appended, and a null or empty amount
 * is shown as 0. The two month fields are shown exactly as received.
 */
package com.neusoft.simobile.newstyle.paygrades;

import android.os.Bundle;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.paygrades.data.NewAgricIssueEntity;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

/**
 * 新农保待遇发放详情
 * 
 */
public class NewAgricIssueDetailActivity extends NmFragmentActivity {

	private TextView txt_detials_paymonth; // 发放年月
	private TextView txt_detials_shouldpaymoney; // 应发金额
	private TextView txt_detials_reissuemoney;// 补发金额
	private TextView txt_detials_backmoney;// 退回金额
	private TextView txt_detials_totalpaymoney;// 支付合计
	private TextView txt_detials_realpaymonth;// 实际发放年月

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_details_persionissue);
		setHeadText("新农保待遇发放明细");
		setNeedBottom(false);

		// initData writes into the views, so initView has to run first.
		initView();
		initData();

	}

	private void initView() {
		txt_detials_paymonth = (TextView) findViewById(R.id.txt_detials_paymonth);
		txt_detials_shouldpaymoney = (TextView) findViewById(R.id.txt_detials_shouldpaymoney);
		txt_detials_reissuemoney = (TextView) findViewById(R.id.txt_detials_reissuemoney);
		txt_detials_backmoney = (TextView) findViewById(R.id.txt_detials_backmoney);
		txt_detials_totalpaymoney = (TextView) findViewById(R.id.txt_detials_totalpaymoney);
		txt_detials_realpaymonth = (TextView) findViewById(R.id.txt_detials_realpaymonth);
	}

	private void initData() {
		// The screen must be started with this extra set, as the list screen does on a row click;
		// without it, entity is null.
		NewAgricIssueEntity entity = (NewAgricIssueEntity) getIntent()
				.getSerializableExtra("newAgricIssueEntity");
		txt_detials_paymonth.setText(entity.getAAE002());
		String BYYF = entity.getBYYF();
		// The same default applies to each amount below; for example, an empty BYYF is shown as
		// 0元.
		if(BYYF==null || "".equals(BYYF)){
			BYYF = "0";
		}
		txt_detials_shouldpaymoney.setText(BYYF+"元");
		String BYBF = entity.getBYBF();
		if(BYBF==null || "".equals(BYBF)){
			BYBF = "0";
		}
		txt_detials_reissuemoney.setText(BYBF+"元");
		String BYTF = entity.getBYTF();
		if(BYTF==null || "".equals(BYTF)){
			BYTF = "0";
		}
		txt_detials_backmoney.setText(BYTF+"元");
		String AIC263 = entity.getAIC263();
		if(AIC263==null || "".equals(AIC263)){
			AIC263 = "0";
		}
		txt_detials_totalpaymoney.setText(AIC263+"元");
		// The actual payment month gets no default, so a null value leaves the field blank.
		txt_detials_realpaymonth.setText(entity.getAAE208());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}

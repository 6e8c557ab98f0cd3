/*
 * Detail screen for one pension payment record. It builds the layout, finds six text views and
 * fills them from the extras of the Intent that started it, appending 元 to three of the amounts.
 */
package com.neusoft.simobile.nm;

import android.os.Bundle;
import android.widget.TextView;

public class PersionIssueDetailsListItemActivity extends NmFragmentActivity{
	
	// 详细页控件
		private TextView txt_detials_paymonth;// 发放年月
		private TextView txt_detials_shouldpaymoney;// 本月应发
		private TextView txt_detials_reissuemoney;// 本月补发
		private TextView txt_detials_backmoney;// 本月退发
		private TextView txt_detials_realpaymonth;// 实付年月
		private TextView txt_detials_totalpaymoney;// 支付合计
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		buildChildView(R.layout.nm_details_persionissue);
		setHeadText("养老金发放明细");
		setNeedBottom(false);
		
		//初始化控件
		txt_detials_paymonth=(TextView) findViewById(R.id.txt_detials_paymonth);
		txt_detials_shouldpaymoney=(TextView) findViewById(R.id.txt_detials_shouldpaymoney);
		txt_detials_reissuemoney=(TextView) findViewById(R.id.txt_detials_reissuemoney);
		txt_detials_backmoney=(TextView) findViewById(R.id.txt_detials_backmoney);
		txt_detials_totalpaymoney=(TextView) findViewById(R.id.txt_detials_totalpaymoney);
		txt_detials_realpaymonth=(TextView) findViewById(R.id.txt_detials_realpaymonth);
		
		// 获取传递到详细页面的数据
		Bundle b = this.getIntent().getExtras();
		// 发放年月
		txt_detials_paymonth.setText(b.getString("发放年月"));
		// 本月应发
		txt_detials_shouldpaymoney.setText(b.getString("本月应发") + "元");
		// 本月补发
		txt_detials_reissuemoney.setText(b.getString("本月补发"));
		// 本月退发
		txt_detials_backmoney.setText(b.getString("本月退发") + "元");
		// 支付合计
		txt_detials_totalpaymoney.setText(b.getString("支付合计") + "元");
		// 实付年月
		txt_detials_realpaymonth.setText(b.getString("实付年月"));
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after the default back handling closes the screen.
		finish();
	}
	
}

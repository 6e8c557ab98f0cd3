/*
 * Shows one medical-account spending entry: time, type, place, pooled payment, personal payment
 * and balance. onCreate builds the layout, binds the six TextViews and fills them from Intent
 * extras keyed by the Chinese labels, with 元 after each amount.
 */
package com.neusoft.simobile.nm;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 医疗账户消费明细  明细页面
 *
 */
public class MedicDetailsListItemActivity extends NmFragmentActivity{
	
	// TextView
	private TextView txt_detials_date;
	private TextView txt_detials_type;
	private TextView txt_detials_location;
	private TextView txt_detials_PwPee;
	private TextView txt_detials_Pee;
	private TextView txt_detials_balance;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_details_of_comsuption);
		
		setHeadText("医疗账户消费明细");
	
		setNeedBottom(false);

		// 消费时间
		txt_detials_date = (TextView) findViewById(R.id.txt_detials_date);
		// 消费类型
		txt_detials_type = (TextView) findViewById(R.id.txt_detials_type);
		// 消费地点
		txt_detials_location = (TextView) findViewById(R.id.txt_detials_location);
		// 统筹支付
		txt_detials_PwPee = (TextView) findViewById(R.id.txt_detials_PwPee);
		// 个人支付
		txt_detials_Pee = (TextView) findViewById(R.id.txt_detials_Pee);
		// 账户余额
		txt_detials_balance = (TextView) findViewById(R.id.txt_detials_balance);		
		
		// Extras must come from the launching Intent; a missing key gives null, so an amount shows
		// as "null元".
		Bundle bundle = getIntent().getExtras();

		txt_detials_date.setText(bundle.getString("消费时间"));
		txt_detials_type.setText(bundle.getString("消费类型"));
		txt_detials_location.setText(bundle.getString("消费地点"));
		txt_detials_PwPee.setText(bundle.getString("统筹支付")+"元");
		txt_detials_Pee.setText(bundle.getString("个人支付")+"元");
		txt_detials_balance.setText(bundle.getString("账户余额")+"元");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes the screen after the base class has handled the back press.
		finish();
	}
}

/*
 * Shows one medical-account deposit or expense entry. onCreate inflates the detail layout and
 * binds six TextViews. It fills them from Intent extras keyed by the Chinese field labels and
 * appends 元 to the three amounts.
 */
package com.neusoft.simobile.nm;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 医保账户存入支出  明细页面
 *
 */
public class MedicAccListItemActivity extends NmFragmentActivity{
	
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
		buildChildView(R.layout.nm_details_of_medic);
		fetchChildView(R.id.layout_nm_details_of_medic);
		
		setHeadText("账户明细");
	
		setNeedBottom(false);

		// 记账时间
		txt_detials_date = (TextView) findViewById(R.id.txt_detials_date);
		// 记账类型
		txt_detials_type = (TextView) findViewById(R.id.txt_detials_type);
		
		// 摘要
		txt_detials_location = (TextView) findViewById(R.id.txt_detials_location);
		// 变更前金额
		txt_detials_PwPee = (TextView) findViewById(R.id.txt_detials_PwPee);
		// 变更金额
		txt_detials_Pee = (TextView) findViewById(R.id.txt_detials_Pee);
		// 变更后金额
		txt_detials_balance = (TextView) findViewById(R.id.txt_detials_balance);		
		
		// The caller must supply these keys as extras; a missing key yields null, which the amount
		// fields show as "null元".
		Bundle bundle = getIntent().getExtras();

		txt_detials_date.setText(bundle.getString("记账时间"));
		txt_detials_type.setText(bundle.getString("记账类型"));
		
		txt_detials_location.setText(bundle.getString("摘要"));
		txt_detials_PwPee.setText(bundle.getString("变更前金额")+"元");
		txt_detials_Pee.setText(bundle.getString("变更金额")+"元");
		txt_detials_balance.setText(bundle.getString("变更后金额")+"元");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish follows super.onBackPressed, so the screen closes even if the base class
		// overrides back handling.
		finish();
	}
}

/*
 * Shows one pension account record whose fields arrive as starting-Intent extras under Chinese
 * keys. onCreate builds the layout and finds the text views, and onStart fills them.
 */
package com.neusoft.simobile.nm;

import android.os.Bundle;
import android.widget.TextView;

public class PensionAccListItemAct extends NmFragmentActivity{

	private TextView txt_time,txt_settper,txt_unit ,txt_wage,
	             txt_unitcon,txt_indcon,txt_balance,txt_zhlx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.pension_acc_list_details_page);
		setHeadText("养老账户消费明细");
		setNeedBottom(false);
		initView();		
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the views are refilled from the same extras each time the screen
		// becomes visible.
		initData();
	}

	private void initView() {
		txt_time = (TextView)findViewById(R.id.txt_time);
		txt_settper = (TextView)findViewById(R.id.txt_settper);
		txt_unit = (TextView)findViewById(R.id.txt_unit);
		txt_wage = (TextView)findViewById(R.id.txt_wage);
		txt_unitcon = (TextView)findViewById(R.id.txt_unitcon);
		txt_indcon = (TextView)findViewById(R.id.txt_indcon);
		txt_balance = (TextView)findViewById(R.id.txt_balance);
		txt_zhlx = (TextView)findViewById(R.id.txt_zhlx);
	}
	
	private void initData() {
		Bundle b = getIntent().getExtras();
		txt_time.setText(b.getString("记账年月"));
		txt_settper.setText(b.getString("费款所属期"));
		txt_unit.setText(b.getString("缴费单位"));
		// The currency unit is appended to the raw string, so a missing key shows as "null"
		// followed by the unit.
		txt_wage.setText(b.getString("缴费基数")+"元");
		txt_unitcon.setText(b.getString("单位实缴划账户金额")+"元");
		txt_indcon.setText(b.getString("个人实缴金额")+"元");
		txt_zhlx.setText(b.getString("账户类型"));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
}

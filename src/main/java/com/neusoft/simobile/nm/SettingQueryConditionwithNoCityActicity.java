/*
 * Runs the parent query-condition screen but hides its city spinner and label once the parent's
 * onCreate reaches the initEvent hook.
 */
package com.neusoft.simobile.nm;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

public class SettingQueryConditionwithNoCityActicity extends
		SettingQueryConditionActivity {


	private TextView textViewCity;

	private Spinner spinner;

	@Override
	protected void initEvent() {
		super.initEvent();
		textViewCity=(TextView) findViewById(R.id.textViewCity);
		spinner = (Spinner) findViewById(R.id.Spinner01);
		spinner.setVisibility(View.GONE);
		textViewCity.setVisibility(View.GONE);
	}
	
}

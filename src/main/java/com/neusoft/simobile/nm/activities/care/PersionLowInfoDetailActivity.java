/*
 * Shows one allowance record passed in from the list screen. onCreate builds the layout, initView
 * looks up the five text views, and initData reads the entity from the intent extra keyed
 * persionLowInfoEntity and fills those views.
 */
package com.neusoft.simobile.nm.activities.care;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.care.data.PersionLowInfoEntity;

/**
 * 个人低保信息详细
 * 
 */
public class PersionLowInfoDetailActivity extends NmFragmentActivity {

	private TextView txt_name;
	private TextView txt_id;
	private TextView txt_money;
	private TextView txt_gcount;
	private TextView txt_gid;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		buildChildView(R.layout.persion_low_info);
		fetchChildView(R.id.layout_nm_details_of_reimburse);
		setHeadText("个人低保信息详细");
		setNeedBottom(false);
		
		initView();
		initData();
		
	}

	private void initView() {

		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_id = (TextView) findViewById(R.id.txt_id);
		txt_money= (TextView) findViewById(R.id.txt_money);
		txt_gcount = (TextView) findViewById(R.id.txt_gcount);
		txt_gid = (TextView) findViewById(R.id.txt_gid);

	}

	private void initData() {

		Intent intent = getIntent();
		// The extra is read as a Serializable under the same key the list activity writes.
		// initView must run first so the text views are already bound.
		PersionLowInfoEntity persionLowInfoEntity = (PersionLowInfoEntity) intent
				.getSerializableExtra("persionLowInfoEntity");

		txt_name.setText(persionLowInfoEntity.getName());
		txt_id.setText(persionLowInfoEntity.getIdno());
		// The amount is shown with the 元 suffix, so a value of 300 displays as 300元. The household
		// count is converted with String.valueOf.
		txt_money.setText(persionLowInfoEntity.getMoney()+"元");
		txt_gcount.setText(String.valueOf(persionLowInfoEntity.getGcount()));
		txt_gid.setText(persionLowInfoEntity.getGid());
	}
}

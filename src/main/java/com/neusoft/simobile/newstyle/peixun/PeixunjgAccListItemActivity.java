/*
 * Shows the name, address and phone of one training institution, taken from the Serializable "obj"
 * extra that the list screen puts on the launching Intent.
 */
package com.neusoft.simobile.newstyle.peixun;

import android.os.Bundle;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

/**
 * 培训机构详情
 */
public class PeixunjgAccListItemActivity extends NmFragmentActivity {
	
	private TextView txt_detials_name;
	private TextView txt_detials_address;
	private TextView txt_detials_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		buildChildView(R.layout.activity_peixunjg_detail);
		fetchChildView(R.id.layout_nm_details_of_medic);

		setHeadText("培训机构查询");
		
		txt_detials_name = (TextView) findViewById(R.id.txt_detials_name);
		txt_detials_address = (TextView) findViewById(R.id.txt_detials_address);
		txt_detials_tel = (TextView) findViewById(R.id.txt_detials_tel);
		
		
	}

	private void initData() {
		
		PeixunjgQueryResopnseDataList obj = (PeixunjgQueryResopnseDataList) getIntent().getSerializableExtra(
				"obj");
		
		// Without the extra, the three text views keep whatever text the layout gives them.
		if (obj != null) {
			
			txt_detials_name.setText(obj.getJgmc());
			txt_detials_address.setText(obj.getAddress());
			txt_detials_tel.setText(obj.getTel());
			
			
		}
		
		
	}

	private void initEvent() {
		
	}

}

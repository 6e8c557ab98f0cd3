/*
 * Shows the details of one job posting. onCreate first runs initView, which builds the layout and
 * looks up ten TextViews. It then runs initData, which fills those views from the
 * LaborInfoQueryResopnseDataList passed in the serializable extra "obj". initView must come first
 * because initData writes into the views it finds, and initEvent registers nothing.
 */
package com.neusoft.simobile.newstyle.labor;

import android.os.Bundle;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

public class LaborInfoAccListItemActivity extends NmFragmentActivity {
	private TextView txt_detials_gwtype,txt_detials_gwname,txt_detials_lvl,
	txt_detials_money,txt_detials_companyname,txt_detials_type,txt_detials_hy,txt_detials_person,
	txt_detials_tel,txt_detials_phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		buildChildView(R.layout.activity_zhiwei_detail);
		fetchChildView(R.id.layout_nm_details_of_medic);
		this.setNeedBottom(false);
		this.setHeadText("职位信息查询");
		
		txt_detials_gwtype=(TextView) findViewById(R.id.txt_detials_gwtype);
		txt_detials_gwname=(TextView) findViewById(R.id.txt_detials_gwname);
		txt_detials_lvl=(TextView) findViewById(R.id.txt_detials_lvl);
		txt_detials_money=(TextView) findViewById(R.id.txt_detials_money);
		txt_detials_companyname=(TextView) findViewById(R.id.txt_detials_companyname);
		txt_detials_type=(TextView) findViewById(R.id.txt_detials_type);
		txt_detials_hy=(TextView) findViewById(R.id.txt_detials_hy);
		txt_detials_person=(TextView) findViewById(R.id.txt_detials_person);
		txt_detials_tel=(TextView) findViewById(R.id.txt_detials_tel);
		txt_detials_phone=(TextView) findViewById(R.id.txt_detials_phone);

	}

	private void initData() {
		// The key "obj" has to match the one LaborInfoSearchActivity puts into its Bundle; a
		// different key gives null here.
		LaborInfoQueryResopnseDataList obj = (LaborInfoQueryResopnseDataList) getIntent().getSerializableExtra(
				"obj");
		// Without the extra, no text is set and each view keeps whatever its layout defines,
		// instead of failing on null.
		if (obj != null) {
			// Values are shown as given, and a null getter result leaves that view empty.
			txt_detials_gwtype.setText(obj.getGwType());
			txt_detials_gwname.setText(obj.getGwName());
			txt_detials_lvl.setText(obj.getLevl());
			txt_detials_money.setText(obj.getMoney());
			txt_detials_companyname.setText(obj.getCompanyName());
			txt_detials_type.setText(obj.getType());
			txt_detials_hy.setText(obj.getHy());
			txt_detials_person.setText(obj.getConstansPersion());
			txt_detials_tel.setText(obj.getTel());
			txt_detials_phone.setText(obj.getPhone());
		}
	}

	private void initEvent() {
	}

}

/*
 * Shows one enrolment record's type, employer, status, date, district and institution, received as
 * Intent extras from PersonalInsuInfoActivity. onCreate builds the layout and finds the views.
 * onStart then copies each extra into its view, looking it up under the same string-resource key
 * the list screen used when writing it.
 */
package com.neusoft.simobile.nm;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 个人信息详情画面。
 */
public class PersonalInsuInfoDetialsActivity extends NmFragmentActivity {
	/**
	 * 参保险种。
	 */
	private TextView txtV_insu;
	/**
	 * 参保单位。
	 */
	private TextView txtV_company;
	/**
	 * 参保状态。
	 */
	private TextView txtV_status;
	/**
	 * 参保时间。
	 */
	private TextView txtV_date;
	/**
	 * 地区
	 */
	private TextView txtV_district;
	/**
	 * 医疗机构。
	 */
	private TextView txtV_institution;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 构建社保卡个人信息查询画面。
		buildChildView(R.layout.personal_insu_info_details_page);
		setHeadText(getString(R.string.My_12333_GRCBXX_Title));
		// 隐藏底部菜单。
		setNeedBottom(false);
		initView();

	}

	/**
	 * Filling the views in onStart repeats the copy each time the activity starts. It depends on
	 * initView having already run in onCreate.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 初始化数据。
		initData();
	}
	
	/**
	 * view初始化。
	 */
	private void initView() {
		txtV_insu = (TextView) findViewById(R.id.txtV_insu);
		txtV_company = (TextView) findViewById(R.id.txtV_company);
		txtV_status = (TextView) findViewById(R.id.txtV_status);
		txtV_date = (TextView) findViewById(R.id.txtV_date);
		txtV_district = (TextView) findViewById(R.id.txtV_district);
		txtV_institution = (TextView) findViewById(R.id.txtV_institution);
	}

	/**
	 * 初始化数据。
	 */
	private void initData() {

		// getExtras() is used without a null check, so this screen expects to be started with the
		// Bundle built by the list screen's row click.
		Bundle b = getIntent().getExtras();
		txtV_insu.setText(b.getString(getString(R.string.personal_insu_info_insu)));
		txtV_company.setText(b.getString(getString(R.string.personal_insu_info_company)));
		txtV_status.setText(b.getString(getString(R.string.personal_insu_info_status)));

		String date = b.getString(getString(R.string.personal_insu_info_date));

		txtV_date.setText(date);

		txtV_district.setText(b.getString(getString(R.string.personal_insu_info_district)));

		txtV_institution.setText(b.getString(getString(R.string.personal_insu_info_institution)));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}

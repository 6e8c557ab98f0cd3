/*
 * Shows the cost breakdown for one record chosen in the list screen. initData reads the PERSONCODE
 * extra; if it is blank, it shows the no-data view with a message, and otherwise it sends a
 * ReimburseEntity carrying that code to the detail address. A ReimburseEntity reply fills six text
 * fields through fillInfo, and any other reply swaps in the no-data view with an error message.
 */
package com.neusoft.simobile.nm.activities.info;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.info.data.ReimburseEntity;

public class ReimburseDetailActivity extends NmFragmentActivity {
	private TextView txt_basemedical;
	private TextView txt_dbjz;
	private TextView txt_mzjz;
	private TextView txt_zfbt;
	private TextView txt_grzf;
	private TextView txt_sfbl;

	/**
	 * Detail query address, read from a string resource in onCreate.
	 */
	private String uri;

	private ProgressDialog progressBar;

	private View viewNoData;
	private View view_data;

	private TextView tv1_NoData;
	private TextView tv2_NoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_details_of_reimburse);
		fetchChildView(R.id.layout_nm_details_of_reimburse);

		setHeadText("城居医保报销信息详细");

		// 获取接口地址
		uri = getString(R.string.do_xnhjf_querydetail);
		// 不显示底部页签
		setNeedBottom(false);

		// initView must run first, because initData may write to the no-data views it finds.
		initView();
		initData();
	}

	/**
	 * 初始化UI控件
	 */
	private void initView() {
		txt_basemedical = (TextView) findViewById(R.id.txt_basemedical);
		txt_dbjz = (TextView) findViewById(R.id.txt_dbjz);
		txt_mzjz = (TextView) findViewById(R.id.txt_mzjz);
		txt_zfbt = (TextView) findViewById(R.id.txt_zfbt);
		txt_grzf = (TextView) findViewById(R.id.txt_grzf);
		txt_sfbl = (TextView) findViewById(R.id.txt_sfbl);
		view_data = findViewById(R.id.view_data);
		viewNoData = findViewById(R.id.viewNoData);
		tv1_NoData = (TextView) findViewById(R.id.tv1_NoData);
		tv2_NoData = (TextView) findViewById(R.id.tv2_NoData);
		tv2_NoData.setVisibility(View.GONE);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
	}

	private void initData() {
		// The blank check uses trim(), so a code made only of spaces also counts as empty.
		String persionCode = getIntent().getStringExtra("PERSONCODE");
		if (persionCode.trim().isEmpty()) {// 如果身份证号码为空，则进入在没有数据的页面
			view_data.setVisibility(View.GONE);
			viewNoData.setVisibility(View.VISIBLE);
			tv1_NoData.setText("身份证号码为空或此人年龄过小，暂无身份证，无法查询详细信息!");
		} else {
			ReimburseEntity requestData = new ReimburseEntity();
			// The request reuses the record type and carries only PERSONCODE.
			requestData.setPERSONCODE(persionCode);
			sendJsonRequest(uri, requestData, ReimburseEntity.class);
		}

	}

	@Override
	public void startProgress() {
		progressBar.show();
	}

	@Override
	public void hideProgress() {
		progressBar.dismiss();
	}

	@Override
	public void doResponse(Object response) {
		if (response instanceof ReimburseEntity) {
			fillInfo((ReimburseEntity) response);
		} else {
			view_data.setVisibility(View.GONE);
			viewNoData.setVisibility(View.VISIBLE);
			tv1_NoData.setText("获取数据有误!");
		}

	}

	/**
	 * Five amount fields get the 元 unit appended when non-empty, while sfbl is shown as is. A null
	 * or empty value sets the field to an empty string rather than leaving earlier text.
	 */
	private void fillInfo(ReimburseEntity entity) {
		if (entity.getBasemedical() != null && !entity.getBasemedical().equals(""))
			txt_basemedical.setText(entity.getBasemedical() + "元");
		else
			txt_basemedical.setText("");
		if (entity.getDbjz() != null && !entity.getDbjz().equals(""))
			txt_dbjz.setText(entity.getDbjz() + "元");
		else
			txt_dbjz.setText("");
		if (entity.getMzjz() != null && !entity.getMzjz().equals(""))
			txt_mzjz.setText(entity.getMzjz() + "元");
		else
			txt_mzjz.setText("");
		if (entity.getZfbt() != null && !entity.getZfbt().equals(""))
			txt_zfbt.setText(entity.getZfbt() + "元");
		else
			txt_zfbt.setText("");
		if (entity.getGrzf() != null && !entity.getGrzf().equals(""))
			txt_grzf.setText(entity.getGrzf() + "元");
		else
			txt_grzf.setText("");
		if (entity.getSfbl() != null && !entity.getSfbl().equals(""))
			txt_sfbl.setText(entity.getSfbl());
		else
			txt_sfbl.setText("");
	}

	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// Closes the wait dialog if it is still showing after the base handling.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

}

/*
 * Shows the detail of one assistance record. It reads the uuid extra that the list screen puts on
 * its Intent, sends it inside a PersonAssistInfoEntity as the request body, and expects an entity
 * of the same type back. doResponse passes that entity to fillInfo, which writes each field into a
 * text view with a fallback for missing values. Any other response hides the data view and shows
 * an error message instead.
 */
package com.neusoft.simobile.nm.activities.care.bf;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.care.bf.data.PersonAssistInfoEntity;

/**
 * <p>帮扶人员信息详情</p>
 */
public class PersonAssistInfoDetailActivity extends NmFragmentActivity {

	private TextView txtName;
	private TextView txtId;
	private TextView txtType;
	private TextView txtBfyear;
	private TextView txtBfmoney;
	private TextView txtCity;
	private TextView txtBryjmoey;
	private String uri;
	private ProgressDialog progressBar;
	private View viewNoData;
	private View view_data;
	private TextView tv1_NoData;
	private TextView tv2_NoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.person_assist_info);
		fetchChildView(R.id.layout_person_assist_info);
		setHeadText("帮扶人员信息详细");
		uri = getString(R.string.uri_bf_querydetail);
		setNeedBottom(false);
		initView();
		// initView must run first so the views and progress dialog exist before the request is
		// sent and its response is handled.
		initData();
	}

	private void initView() {
		view_data = findViewById(R.id.view_data);
		// 获取到控件
		txtName = (TextView) findViewById(R.id.txtName);
		txtId = (TextView) findViewById(R.id.txtId);
		txtType = (TextView) findViewById(R.id.txtType);
		txtBfyear = (TextView) findViewById(R.id.txtBfyear);
		txtBfmoney = (TextView) findViewById(R.id.txtBfmoney);
		txtCity = (TextView) findViewById(R.id.txtCity);
		txtBryjmoey = (TextView) findViewById(R.id.txtBryjmoey);
		// 查询到的数据为空时，显示相关信息
		viewNoData = findViewById(R.id.viewNoData);
		tv1_NoData = (TextView) findViewById(R.id.tv1_NoData);
		tv2_NoData = (TextView) findViewById(R.id.tv2_NoData);
		// Only the first no-data line is used, for the error text set in doResponse.
		tv2_NoData.setVisibility(View.GONE);
		progressBar = new ProgressDialog(this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
	}

	private void initData() {
		String uuid = getIntent().getStringExtra("uuid");
		PersonAssistInfoEntity requestParams = new PersonAssistInfoEntity();
		requestParams.setUuid(uuid);
		sendJsonRequest(uri, requestParams, PersonAssistInfoEntity.class);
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
	public void doResponse(Object r) {
		// Anything other than the expected entity type, including null, hides the detail view and
		// shows the error panel.
		if (r instanceof PersonAssistInfoEntity) {
			fillInfo((PersonAssistInfoEntity) r);
		} else {
			view_data.setVisibility(View.GONE);
			viewNoData.setVisibility(View.VISIBLE);
			tv1_NoData.setText("获取数据有误!");
		}
	}

	private void fillInfo(PersonAssistInfoEntity entity) {
		txtName.setText(entity.getCname());
		txtId.setText(entity.getCid());
		String type = entity.getObjecttype(); // 类别
		// A missing category, including the literal text "null", falls back to a default label.
		if (type == null || "".equals(type) || "null".equals(type)) {
			type = "贫困人员";
		}
		txtType.setText(type);
		String bfyear = entity.getBfyear(); // 帮扶年度
		if (bfyear == null || "".equals(bfyear) || "null".equals(bfyear)) {
			bfyear = "2014";
		}
		// The year gets a 年 suffix here, while the list screen shows it bare.
		txtBfyear.setText(bfyear + "年");
		String bfmoney = String.valueOf(entity.getBfmoney()); //帮扶总额
		if (bfmoney == null || "".equals(bfmoney) || "null".equals(bfmoney)) {
			bfmoney = "";
		}
		// When the amount is absent, only the 元 unit is displayed.
		txtBfmoney.setText(bfmoney + "元");
		txtCity.setText(entity.getTown());
		String paystatus = entity.getPaystatus(); // 已缴费额
		// Null, empty or the "not paid" status all show as 0元; any other value is printed as given
		// with 元 appended.
		if (paystatus == null || "".equals(paystatus) || "未缴费".equals(paystatus)) {
			paystatus = "0";
		}
		txtBryjmoey.setText(paystatus + "元");
	}

	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);
		// The dialog is dismissed only when it is showing, so an error with no dialog open gets
		// just the base handling.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}

/*
 * Shows one person's detail record, fetched by the PERSONCODE extra that the list screen fills
 * with the tapped row's cid. Without a code, the data view is hidden and a message is shown, and
 * no request is sent. Otherwise a JSON request is sent, and a NewCHEntity reply fills nine text
 * fields through fillInfo. Any other reply type replaces the data view with an error message, and
 * a network error only dismisses the progress dialog.
 */
package com.neusoft.simobile.nm.activities.info;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.info.data.NewCHEntity;
import com.neusoft.simobile.nm.activities.info.data.ReimburseEntity;

public class InsuredRecombinedDetailActivity extends NmFragmentActivity {

	private View view_data;
	private View viewNoData;
	private TextView txt_name;
	private TextView txt_sex;
	private TextView txt_minzu;
	private TextView txt_cid;
	private TextView txt_relation;
	private TextView txt_firsttime;
	private TextView txt_xzqname;
	private TextView txt_persiontype;
	private TextView txt_hzyl;
	//未查到此人的医保数据
	private TextView tv1_NoData;
	private TextView tv2_NoData;
	
	private ProgressDialog progressBar;// 进度条
	
	private String uri;// 请求地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.nm_details_of_xnb_ch);
		fetchChildView(R.id.layout_nm_details_of_reimburse);
		setHeadText("农合人员信息详细");
		uri = getString(R.string.do_xnhch_querydetail);
		setNeedBottom(false);
		
		// initView must run first, because initData writes to view_data, viewNoData and
		// tv1_NoData.
		initView();
		initData();
	}
	
	private void initView() {
		view_data = findViewById(R.id.view_data);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_sex = (TextView) findViewById(R.id.txt_sex);
		txt_minzu = (TextView) findViewById(R.id.txt_minzu);
		txt_cid = (TextView) findViewById(R.id.txt_cid); 
		txt_relation = (TextView) findViewById(R.id.txt_relation);
		txt_firsttime = (TextView) findViewById(R.id.txt_firsttime);
		txt_xzqname = (TextView) findViewById(R.id.txt_xzqname);
		txt_persiontype = (TextView) findViewById(R.id.txt_persiontype);
		txt_hzyl = (TextView) findViewById(R.id.txt_hzyl);
		
		viewNoData = findViewById(R.id.viewNoData);
		tv1_NoData = (TextView) findViewById(R.id.tv1_NoData);
		tv2_NoData = (TextView) findViewById(R.id.tv2_NoData);
		tv2_NoData.setVisibility(View.GONE);
		
		progressBar = new ProgressDialog(InsuredRecombinedDetailActivity.this);
		progressBar.setTitle("请稍等片刻。。。");
		progressBar.setMessage("正在向服务器申请获取数据。。。");
	}
	
	private void initData(){
		String persionCode = getIntent().getStringExtra("PERSONCODE");
		// Both a null code and an empty code take the no-data branch, so no request is sent for
		// either.
		if(persionCode == null || "".equals(persionCode)){
			view_data.setVisibility(View.GONE);
			viewNoData.setVisibility(View.VISIBLE);
			tv1_NoData.setText("暂人员编码，无法查询详细信息!");
		}else{
			ReimburseEntity requestData = new ReimburseEntity();
			requestData.setPERSONCODE(persionCode);
			
			// NewCHEntity is the reply type doResponse tests for; a reply of any other type,
			// including null, goes to its error branch.
			sendJsonRequest(uri, requestData, NewCHEntity.class);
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
		if(response instanceof NewCHEntity){
			fillInfo((NewCHEntity)response);
		}else{
			// The error branch only swaps visibility and sets the message; fillInfo is not called.
			view_data.setVisibility(View.GONE);
			viewNoData.setVisibility(View.VISIBLE);
			tv1_NoData.setText("获取数据有误!");
		}
	}
	
	private void fillInfo(NewCHEntity entity){
		// Each field is set straight from the entity with no null checks, and the data view's
		// visibility is not changed here, so it stays as the layout set it.
		txt_name.setText(entity.getCname());
		txt_sex.setText(entity.getSex());
		txt_minzu.setText(entity.getNation());
		txt_cid.setText(entity.getCid());
		txt_relation.setText(entity.getRelation());
		txt_firsttime.setText(entity.getFirstTime());
		txt_xzqname.setText(entity.getRegionName());
		txt_persiontype.setText(entity.getPersionType());
		txt_hzyl.setText(entity.getHzylId());
	}
	
	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		if(progressBar.isShowing()){
			progressBar.dismiss();
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		this.finish();
	}
}

/*
 * Shows one gallery entry's name, address and phone, taken from the "details" extra that
 * QueryResult sets.
 */
package com.neusoft.simobile.nm.activities.ddzxg;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;

import java.io.Serializable;

public class QueryResultDetails extends NmFragmentActivity implements IinitAcitvity{
	
	private TextView name,address,tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.activity_query_result_details);
		fetchChildView(R.id.queryresultdetail);
		setNeedBottom(false);
		setHeadText("定点照相馆查询");
		// initView must run before initData, which writes into the three TextViews that initView
		// looks up.
		initView();
		initEvent();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.query_result_details, menu);
		return true;
	}

	@Override
	public void initView() {
		name = (TextView)findViewById(R.id.name);
		address = (TextView)findViewById(R.id.address);
		tel = (TextView)findViewById(R.id.tel);
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void initData() {
		Serializable nmPhotoGallaryData = getIntent().getSerializableExtra("details");
		// Anything other than an NMPhotoGallaryData under "details", including no extra at all,
		// leaves the three labels as laid out and shows a toast.
		if(nmPhotoGallaryData instanceof NMPhotoGallaryData){
			name.setText(((NMPhotoGallaryData)nmPhotoGallaryData).getName());
			// Address and phone get fixed label prefixes; the name is shown without one.
			address.setText("地址："+((NMPhotoGallaryData)nmPhotoGallaryData).getAddress());
			tel.setText("电话："+((NMPhotoGallaryData)nmPhotoGallaryData).getTel());
		}else{
			toastMessage("数据获取失败，请返回重新加载！");
		}
	}

}

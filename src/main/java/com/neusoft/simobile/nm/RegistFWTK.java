/*
 * Shows the activity_regist_fwtk layout as a fixed page and closes itself when btn_ok is tapped;
 * no data is loaded or sent.
 */
package com.neusoft.simobile.nm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class RegistFWTK extends NmFragmentActivity implements View.OnClickListener {
	private Button btn_ok;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_fwtk);
		initView();
		initEvent();
	}
	/**
	 * 初始化绑定控件
	 */
	private void initView() {
		btn_ok = (Button) findViewById(R.id.btn_ok);
	}
	
	/**
	 * 绑定监听器
	 */
	private void initEvent() {
		btn_ok.setOnClickListener(this);
	}
	/**
	 * 数据初始化
	 */
	private void initData() {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ok:
			// Closing returns the user to whatever screen opened this page.
			finish();
			break;

		default:
			break;
		}
	}
}

/*
 * Shows the card application terms in a scrollable text view and opens ApplyInfo only after the
 * user ticks the acceptance checkbox. onCreate runs initView, then initEvent, then initData. The
 * checkbox listener greys out the submit button and makes it unclickable when unticked, and turns
 * it black and clickable when ticked. onClick checks the checkbox again before starting ApplyInfo.
 */
package com.neusoft.simobile.nm.applyforcard.byself;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;

/**
 * 制卡申请页面
 */
public class TermAppActivity extends NmFragmentActivity implements
		View.OnClickListener {

	private CheckBox cb_yesorno;
	private Button btn_submit;
	private TextView tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initEvent, because initEvent registers listeners on btn_submit
		// and cb_yesorno, and those fields stay null until initView assigns them.
		initView();
		initEvent();
		initData();
	}

	private void initView() {
		buildChildView(R.layout.activity_termsapplication);
		fetchChildView(R.id.termapp_main_layout);
		this.setNeedBottom(false);
		this.setHeadText("申请受理");
		// These lookups come after buildChildView with the terms layout, and the three ids are
		// looked up in that layout.
		cb_yesorno = (CheckBox) findViewById(R.id.cb_yesorno);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		tv_content = (TextView) findViewById(R.id.tv_content);
		// With a ScrollingMovementMethod the TextView scrolls its own text when the terms are
		// longer than the view.
		tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	private void initEvent() {
		btn_submit.setOnClickListener(this);
		
		// The submit button is only active while the terms are accepted
		cb_yesorno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					btn_submit.setTextColor(Color.BLACK);
					btn_submit.setClickable(true);
				} else {
					btn_submit.setTextColor(Color.GRAY);
					btn_submit.setClickable(false);
				}
			}
		});

	}

	private void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Checking the box again here means the apply screen never opens while the terms are
			// unaccepted, whatever the button's clickable state.
			if (cb_yesorno.isChecked()) {
				Intent intent = new Intent();
				// With FLAG_ACTIVITY_CLEAR_TOP, if ApplyInfo is already in the task, the
				// activities above it are closed and it comes forward instead of a second copy
				// being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(this, ApplyInfo.class);
				startActivity(intent);
			}
			break;

		}
	}
}

/*
 * Reports a lost card in two steps on one screen. The form is prefilled with the logged-in user's
 * name, phone and ID number. The first button asks the server for an SMS auth code and, on a
 * success string, hides the first step's view and shows the second. The second button sends the
 * entered code, and the request codes tell doResponse which reply it is handling. After a
 * successful report, the stored user's status is changed, RESULT_OK is set and a dialog appears
 * whose button closes the activity.
 */
package com.neusoft.simobile.nm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;
import ivy.core.tool.Str;

public class ReportingLostCardActivity extends NmFragmentActivity{
	private ProgressDialog pd;
	private Button btn_first_step_done, btn_secend_step_done;
	private EditText eTxt_reporting_lost_card_auth_code,
			eTxt_reporting_lost_card_name, eTxt_reporting_lost_card_id,
			eTxt_reporting_lost_phone_num;
	/**
	 * Request codes passed to sendJsonRequest; they come back as what in doResponse.
	 */
	private static final int GET_AUTH_CODE = 100, REPORT = 200;

	@Override
	public void turnToPreStep() {

	}

	@Override
	public void turnToNextStep() {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.reporting_lost_card);
		fetchChildView(R.id.layout_reporting_lost_card);
		setHeadText(getString(R.string.title_lost_card));
		initView();
	}

	private void initView() {
		eTxt_reporting_lost_card_auth_code = (EditText) findViewById(R.id.eTxt_reporting_lost_card_auth_code);
		eTxt_reporting_lost_card_name = (EditText) findViewById(R.id.eTxt_reporting_lost_card_name);
		eTxt_reporting_lost_card_id = (EditText) findViewById(R.id.eTxt_reporting_lost_card_id);
		eTxt_reporting_lost_phone_num = (EditText) findViewById(R.id.eTxt_reporting_lost_phone_num);

		NMSessionUser au = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		if (au != null) {
			eTxt_reporting_lost_card_name.setText(au.getName());
			eTxt_reporting_lost_phone_num.setText(au.getTel());
			eTxt_reporting_lost_card_id.setText(au.getIdno());
		}

		btn_first_step_done = (Button) findViewById(R.id.btn_first_step_done);
		btn_secend_step_done = (Button) findViewById(R.id.btn_secend_step_done);
		btn_secend_step_done.setOnClickListener(btnOnClickListener);

		btn_first_step_done.setOnClickListener(btnOnClickListener);

		// Created once here, then shown and dismissed by startProgress and hideProgress around
		// requests.
		pd = new ProgressDialog(this);
		pd.setTitle(getString(R.string.networking_title));
		pd.setMessage(getString(R.string.networking_msg));
	}
	
	private View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btn_first_step_done)) {
				// The first step sends an empty parameter; the prefilled fields are not read.
				send(GET_AUTH_CODE, "");
			} else if (v.equals(btn_secend_step_done)) {
				String auth_code = eTxt_reporting_lost_card_auth_code.getText()
						.toString();
				// An empty code is rejected locally, without a request.
				if (Str.isEmpty(auth_code)) {
					toastMessage(getString(R.string.no_sms_auth_code));
				} else {
					send(REPORT, auth_code);
				}
			}
		}
	};
	
	@Override
	public void onBackBtnClick() {
		this.onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		// Only finishes, so no result is set unless a report already succeeded.
		this.finish();
	};
	
	@Override
	public void startProgress() {
		super.startProgress();
		pd.show();
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		pd.dismiss();
	}
	
	@Override
	public void doResponse(Object r, int what) {
		super.doResponse(r, what);
		switch (what) {
		case GET_AUTH_CODE:
			// 获取验证码
			if (r instanceof String
					&& getString(R.string.str_success).equals(r.toString())) {
				// 显示下一步
				showNext();
			}
			break;

		case REPORT:
			if (r instanceof String) {
				if (getString(R.string.str_success).equals(r.toString())) {
					// The new status is saved to the user context and RESULT_OK is set before the
					// dialog appears.
					AppUser user = ContextHelper.fetchUser(this, AppUser.class);
					user.setStat("挂失");
					ContextHelper.saveUserContext(ReportingLostCardActivity.this, user);
					ReportingLostCardActivity.this.setResult(RESULT_OK);
					dialog(true);
				} else {
					dialog(false);
				}
			} else {
				dialog(false);
			}
			break;
		}
	}
	
	protected void dialog(boolean success) {
		// Both outcomes use the same confirm button, which dismisses the dialog and finishes the
		// activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (success) {
			builder.setMessage("注意，正式挂失需要去银行办理！");
			builder.setTitle("挂失成功！");
		} else {
			builder.setMessage("您可以选择到银行办理金融账户挂失！");
			builder.setTitle("挂失失败！");
		}
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ReportingLostCardActivity.this.finish();
					}
				});
		builder.create().show();
	}

	
	
	private void send(int code, Object param) {
		// The code picks the URL, both steps expect a String reply, and the code is handed on so
		// the reply can be told apart.
		switch (code) {
		case GET_AUTH_CODE:
			sendJsonRequest(this.getString(R.string.do_card_lostcard_voli),
					param, String.class, code);
			break;
		case REPORT:
			sendJsonRequest(this.getString(R.string.do_card_lostcard), param,
					String.class, code);
			break;
		}
	}

	private void showNext() {
		findViewById(R.id.first_step_view).setVisibility(View.GONE);
		findViewById(R.id.secend_step_view).setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unused")
	private void showPre() {
		findViewById(R.id.secend_step_view).setVisibility(View.GONE);
		findViewById(R.id.first_step_view).setVisibility(View.VISIBLE);
	}
}

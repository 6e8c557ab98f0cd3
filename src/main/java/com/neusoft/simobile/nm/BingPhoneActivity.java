/*
 * Two-step screen for changing the user's bound phone number. Step one checks the typed number and
 * sends it with request code 100 to ask for an SMS code, and a success reply swaps the first-step
 * view for the second. Step two sends the typed code with request code 200. On success the new
 * number is written into the saved session user and the AppUser preferences, and a result dialog
 * closes the screen. Both requests go through the inherited sendJsonRequest with a String result
 * type, and doResponse tells the replies apart by those codes.
 */
package com.neusoft.simobile.nm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.neusoft.simobile.nm.func.data.NMSessionUser;

import ivy.android.core.context.ContextHelper;
import ivy.core.tool.Str;

import si.mobile.util.Tools;

public class BingPhoneActivity extends NmFragmentActivity {
	private EditText eTxt_binding_phone_auth_code;
	private EditText eTxt_binding_phone_phone_num;
	private Button btn_first_step_done;
	private Button btn_secend_step_done;

	private ProgressDialog pd;
	private static final int GET_AUTH_CODE = 100;
	/**
	 * Equals 200, and doResponse separates the two replies only by these codes, so they must stay
	 * distinct.
	 */
	private static final int BIND = GET_AUTH_CODE + 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.buildChildView(R.layout.binding_phone);
		this.fetchChildView(R.id.layout_binding_phone);
		setHeadText(this.getString(R.string.title_modify_phone));
		this.initView();

	}

	private void initView() {
		this.eTxt_binding_phone_auth_code = (EditText) this
				.findViewById(R.id.eTxt_binding_phone_auth_code);
		this.eTxt_binding_phone_phone_num = (EditText) this
				.findViewById(R.id.eTxt_binding_phone_phone_num);

		this.btn_first_step_done = (Button) this
				.findViewById(R.id.btn_first_step_done);
		this.btn_secend_step_done = (Button) this
				.findViewById(R.id.btn_secend_step_done);
		this.btn_secend_step_done.setOnClickListener(btnOnClickListener);
		this.btn_first_step_done.setOnClickListener(btnOnClickListener);

		// Built once here, then shown and dismissed by the startProgress and hideProgress
		// overrides around each request.
		pd = new ProgressDialog(this);
		pd.setTitle(this.getString(R.string.networking_title));
		pd.setMessage(this.getString(R.string.networking_msg));
	}

	private View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener serves both buttons and tells them apart by comparing against the
			// stored button fields.
			if (v.equals(BingPhoneActivity.this.btn_first_step_done)) {
				String phone_num = String
						.valueOf(BingPhoneActivity.this.eTxt_binding_phone_phone_num
								.getText());
				// Both the emptiness check and the mobile-number format check must pass, or
				// nothing is sent and an error toast is shown.
				if (Str.isNotEmpty(phone_num)
						&& Tools.isMobilePhoneNum(phone_num)) {
					send(GET_AUTH_CODE, phone_num);
				} else {
					toastMessage(BingPhoneActivity.this
							.getString(R.string.fault_phone_num_err));
				}
			} else if (v.equals(BingPhoneActivity.this.btn_secend_step_done)) {
				String auth_code = String
						.valueOf(BingPhoneActivity.this.eTxt_binding_phone_auth_code
								.getText());
				// The SMS code is checked only for emptiness before it is sent.
				if (Str.isEmpty(auth_code)) {
					toastMessage(BingPhoneActivity.this
							.getString(R.string.no_sms_auth_code));
				} else {
					send(BIND, auth_code);
				}
			}

		}
	};

	/**
	 * Maps a request code to its URL string resource. Codes other than 100 and 200 send nothing.
	 */
	private void send(int code, Object param) {
		switch (code) {
		case GET_AUTH_CODE:
			this.sendJsonRequest(
					this.getString(R.string.do_card_modify_phone_voli), param,
					String.class, code);
			break;
		case BIND:
			this.sendJsonRequest(
					this.getString(R.string.do_card_modify_phone), param,
					String.class, code);
			break;
		default:
			break;
		}

	}

	@Override
	public void turnToNextStep() {
	}

	@Override
	public void turnToPreStep() {
	}
	
	/**
	 * Shows the modal dialog after the inherited progress handling has run.
	 */
	@Override
	public void startProgress() {
		super.startProgress();
		this.pd.show();
	}
	
	@Override
	public void hideProgress() {
		super.hideProgress();
		this.pd.dismiss();
	}
	
	@Override
	public void doResponse(Object r, int what) {
		super.doResponse(r, what);
		switch (what) {
		case GET_AUTH_CODE:
			if (r instanceof String) {
				// Only a String reply equal to the success string resource advances, and any other
				// reply leaves step one on screen.
				if (getString(R.string.str_success).equals(r.toString())) {
					// 显示下一步
					showNext();
				}
			}
			break;
		case BIND:
			if (r instanceof String) {
				if (getString(R.string.str_success).equals(r.toString())) {
					// The stored number is taken from the phone field as it reads when the reply
					// arrives.
					NMSessionUser au = ContextHelper.fetchUser(this,
							NMSessionUser.class);
					au.setTel(String.valueOf(eTxt_binding_phone_phone_num.getText()));
					ContextHelper.saveUserContext(this, au);
					// The number is also saved as userName in the private AppUser preferences, and
					// commit writes it synchronously.
					SharedPreferences userInfo = getSharedPreferences("AppUser",Context.MODE_PRIVATE);
					userInfo.edit().putString("userName", au.getTel()).commit();
					// RESULT_OK is set before the dialog, so it is already in place when the
					// dialog's button finishes the activity.
					this.setResult(RESULT_OK);
					dialog(true);
				}else{
					dialog(false);
				}
			}else{
				dialog(false);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both outcomes get the same single confirm button, and pressing it closes this screen, so a
	 * failed bind also ends the flow.
	 */
	protected void dialog(boolean success) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	
		if(success){
			builder.setTitle("绑定成功！");
		}else{
			builder.setTitle("绑定失败！");
		}

		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				BingPhoneActivity.this.finish();
			}
		});

		builder.create().show();
	}

	/**
	 * Moves from the phone-number step to the SMS-code step by hiding one container and showing
	 * the other.
	 */
	private void showNext() {
		this.findViewById(R.id.first_step_view).setVisibility(View.GONE);
		this.findViewById(R.id.secend_step_view).setVisibility(View.VISIBLE);
	}
	
	private void showPre() {
		this.findViewById(R.id.secend_step_view).setVisibility(View.GONE);
		this.findViewById(R.id.first_step_view).setVisibility(View.VISIBLE);
	}

}

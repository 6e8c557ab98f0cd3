/*
 * Two-step password recovery screen. Step one checks an ID number and a mobile number, passes any
 * letters in the ID through Tools.exChangeUpper, and sends both with request code 100 to ask for
 * an SMS code; a success reply switches to the second-step view. Step two checks the SMS code, a
 * non-empty password and a matching confirmation, then sends code and password with request code
 * 200. On success the phone number last entered and the new password go back to the caller in the
 * result Intent, and a dialog closes the screen. A text watcher shows a strength label as the
 * password is typed, and network errors get a non-cancelable alert.
 */
package com.neusoft.simobile.nm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.simobile.nm.card.data.ForgetPassParam;
import com.neusoft.simobile.nm.card.data.ResetCardPassParam;
import com.neusoft.simobile.simplestyle.common.SimpleAlertDialogConfig;
import com.neusoft.simobile.simplestyle.common.SimpleComponent;

import ivy.core.tool.Str;

import si.mobile.util.Tools;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends NmFragmentActivity {
	private EditText eTxt_nm_forget_password_ac;
	private EditText eTxt_nm_forget_password_confirm_password;
	private EditText eTxt_nm_forget_password_phone_num;
	private EditText eTxt_nm_forget_password_id;

	private Button btn_first_step_done;
	private Button btn_secend_step_done;

	private ProgressDialog pd;
	private static final int GET_AUTH_CODE = 100;
	/**
	 * Equals 200. The two codes pick both the URL in send and the branch in doResponse.
	 */
	private static final int RESET_PASSWORD = GET_AUTH_CODE + 100;

	/**
	 * Filled from the form fields on button clicks, and handed back to the caller after a
	 * successful reset.
	 */
	private String user_name;
	private String user_password;

	private TextView txtV_low;
	private TextView txtV_mid;
	private TextView txtV_high;

	private EditText eTxt_nm_forget_password_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.buildChildView(R.layout.nm_forget_password);
		this.fetchChildView(R.id.layout_nm_forget_password);
		setHeadText("密码找回");
		setBtnHomeVisible(View.GONE);
		setBottomVisible(View.GONE);
		this.initView();

	}

	private void initView() {
		this.eTxt_nm_forget_password_phone_num = (EditText) this
				.findViewById(R.id.eTxt_nm_forget_password_phone_num);
		this.eTxt_nm_forget_password_id = (EditText) this
				.findViewById(R.id.eTxt_nm_forget_password_id);

		this.btn_first_step_done = (Button) this
				.findViewById(R.id.btn_first_step_done);
		this.btn_secend_step_done = (Button) this
				.findViewById(R.id.btn_secend_step_done);
		this.btn_secend_step_done.setOnClickListener(btnOnClickListener);
		this.btn_first_step_done.setOnClickListener(btnOnClickListener);

		this.txtV_low = (TextView) this
				.findViewById(R.id.txtV_password_strength_low);
		this.txtV_mid = (TextView) this
				.findViewById(R.id.txtV_password_strength_mid);
		this.txtV_high = (TextView) this
				.findViewById(R.id.txtV_password_strength_high);

		// Only the low label starts visible, and the watcher changes visibility as the rank
		// changes.
		this.txtV_mid.setVisibility(View.INVISIBLE);
		this.txtV_high.setVisibility(View.INVISIBLE);

		this.eTxt_nm_forget_password_password = (EditText) this
				.findViewById(R.id.eTxt_nm_forget_password_password);

		this.eTxt_nm_forget_password_password
				.addTextChangedListener(eTxt_passwordWatcher);

		this.eTxt_nm_forget_password_ac = (EditText) this
				.findViewById(R.id.eTxt_nm_forget_password_ac);
		this.eTxt_nm_forget_password_confirm_password = (EditText) this
				.findViewById(R.id.eTxt_nm_forget_password_confirm_password);

		// Created once, then shown and dismissed by the startProgress and hideProgress overrides.
		pd = new ProgressDialog(this);
		pd.setTitle("提交申请！");
		pd.setMessage("请耐心等待。。。");
	}

	private View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(ForgetPasswordActivity.this.btn_first_step_done)) {
				// The phone number is recorded as user_name on every click, before any check, so
				// it always holds the last entry.
				String phone_num = String
						.valueOf(ForgetPasswordActivity.this.eTxt_nm_forget_password_phone_num
								.getText());

				// 记录用户名
				user_name = phone_num;
				String id = String
						.valueOf(ForgetPasswordActivity.this.eTxt_nm_forget_password_id
								.getText());
				// The ID is checked first, so when both the ID and the phone number are invalid
				// only the ID error is reported.
				if (Str.isEmpty(id) || !Tools.isIDNum(id)) {
					toastMessage(getString(R.string.wrong_id_num));
				} else {
					if (!Str.isEmpty(phone_num)
							&& Tools.isMobilePhoneNum(phone_num)) {

						// IDs containing letters are passed through Tools.exChangeUpper before
						// sending, and IDs without letters go unchanged.
						if (Tools.isStrHasLetter(id)) {
							id = Tools.exChangeUpper(id);
						}

						ForgetPassParam p = new ForgetPassParam();
						p.setIdno(id);
						p.setPhone(phone_num);

						send(GET_AUTH_CODE, p);
					} else {
						toastMessage(getString(R.string.wrong_phone_num));
					}
				}
			} else if (v.equals(ForgetPasswordActivity.this.btn_secend_step_done)) {
				String authCode = String
						.valueOf(ForgetPasswordActivity.this.eTxt_nm_forget_password_ac
								.getText());
				String password = String
						.valueOf(ForgetPasswordActivity.this.eTxt_nm_forget_password_password
								.getText());
				String confirm_password = String
						.valueOf(ForgetPasswordActivity.this.eTxt_nm_forget_password_confirm_password
								.getText());
				// The password is recorded on every click, before the checks below run.
				user_password = password;

				// Checks run in order and stop at the first failure: empty code, then empty
				// password, then a mismatch with the confirmation.
				if (Str.isEmpty(authCode)) {
					toastMessage(getString(R.string.no_sms_auth_code));
				} else if (Str.isEmpty(password)) {
					toastMessage(getString(R.string.password_must_not_empty));
				} else if (!password.equals(confirm_password)) {
					toastMessage(getString(R.string.confirm_password_must_equal_password));
				} else {

					// Only the SMS code and the new password are sent. The ID and phone from step
					// one are not part of this request.
					ResetCardPassParam p = new ResetCardPassParam();
					p.setCode(authCode);
					p.setPassword(password);

					send(RESET_PASSWORD, p);
				}

			}

		}
	};

	private TextWatcher eTxt_passwordWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String arg = s.toString();
			// Ranks 0, 1 and 2 map to weak, medium and strong labels, and any other value leaves
			// the labels as they were.
			int rank = Tools.checkPassWordRank(arg);

			switch (rank) {
			case 0:
				txtV_low.setVisibility(View.VISIBLE);
				txtV_low.setText("弱");
				txtV_mid.setVisibility(View.INVISIBLE);
				txtV_high.setVisibility(View.INVISIBLE);
				break;
			case 1:

				// The low label is never hidden after setup, so at rank 1 it stays visible with
				// empty text while the medium label carries the word.
				txtV_low.setText("");
				txtV_mid.setVisibility(View.VISIBLE);
				txtV_mid.setText("中等");
				txtV_high.setVisibility(View.INVISIBLE);

				break;
			case 2:
				// At rank 2 the low and medium labels are shown blank, and only the high label has
				// text.
				txtV_low.setText("");
				txtV_mid.setVisibility(View.VISIBLE);
				txtV_mid.setText("");
				txtV_high.setVisibility(View.VISIBLE);
				txtV_high.setText("强");

				break;

			default:
				break;

			}

		}
	};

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
				if (getString(R.string.str_success).equals(r.toString())) {
					showNext();
				}
			}
			break;
		case RESET_PASSWORD:
			if (r instanceof String) {
				// Only a String equal to the success resource leads to the result and the dialog.
				// Other replies show nothing here.
				if (getString(R.string.str_success).equals(r.toString())) {

					Intent data = new Intent();
					// Keys come from string resources, so the caller must read the extras using
					// the same resource strings.
					data.putExtra(
							ForgetPasswordActivity.this
									.getString(R.string.user_name),
							ForgetPasswordActivity.this.user_name);
					data.putExtra(
							ForgetPasswordActivity.this
									.getString(R.string.user_password),
							ForgetPasswordActivity.this.user_password);
					// The result is set before the dialog, so it is in place when the dialog's
					// button finishes the activity.
					ForgetPasswordActivity.this.setResult(RESULT_OK, data);
					dialog(true);

				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Both outcomes share one confirm button that finishes the activity, and only the title and
	 * message differ.
	 */
	protected void dialog(boolean success) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (success) {
			builder.setMessage("注意，请您牢记密码！");
			builder.setTitle("成功找回密码！");
		} else {
			builder.setMessage("请重新找回密码！");
			builder.setTitle("找回密码失败！");
		}

		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						ForgetPasswordActivity.this.finish();
					}
				});

		builder.create().show();
	}

	/**
	 * Maps a request code to its URL resource with a String result type. Unknown codes send
	 * nothing.
	 */
	private void send(int code, Object param) {
		switch (code) {
		case GET_AUTH_CODE:
			this.sendJsonRequest(
					this.getString(R.string.do_forget_password_get_auth_code),
					param, String.class, code);
			break;
		case RESET_PASSWORD:
			this.sendJsonRequest(
					this.getString(R.string.do_forget_password_modify), param,
					String.class, code);
			break;
		default:
			break;
		}

	}

	/**
	 * Hides the ID-and-phone container and shows the code-and-password one.
	 */
	private void showNext() {
		this.findViewById(R.id.first_step_view).setVisibility(View.GONE);
		this.findViewById(R.id.secend_step_view).setVisibility(View.VISIBLE);
	}

	private void showPre() {
		this.findViewById(R.id.secend_step_view).setVisibility(View.GONE);
		this.findViewById(R.id.first_step_view).setVisibility(View.VISIBLE);
	}

	@Override
	public void turnToNextStep() {
	}

	@Override
	public void turnToPreStep() {
	}

	@Override
	public void doNetworkError(Object r) {
		// Overrides the inherited prompt. A null error shows nothing, and otherwise its text goes
		// into a SimpleComponent alert built as not cancelable.
		if(r!=null){
			String msg = r.toString();
			SimpleAlertDialogConfig Config = new SimpleAlertDialogConfig();
			Config.setCancelable(false);
			Config.setDialogCustomMessage(msg);
			AlertDialog dialog = SimpleComponent.getInstance(this)
					.initAlertDialog(Config);
			dialog.show();
		}
	}

}

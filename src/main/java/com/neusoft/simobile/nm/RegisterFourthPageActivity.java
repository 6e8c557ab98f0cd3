/*
 * This activity is the last registration step. It collects a password, its confirmation, an SMS
 * code and agreement to the terms, then builds a RegisterEntity from values earlier steps left in
 * the "RegisterEntity" SharedPreferences and posts it to the server. Requesting an SMS code sends
 * the stored name, id, userid and phone, and starts a once-a-second countdown on a Timer thread
 * that reaches the button only through the handler. Replies arrive in doResponse: a code reply
 * stores the returned code under "authcode", which the finish button later compares with the typed
 * code, and a registration reply with code "0" opens the login screen.
 */
package com.neusoft.simobile.nm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.nm.data.RegisterAuthCodeReturnData;
import com.neusoft.simobile.nm.data.RegisterMobileReqData;
import com.neusoft.simobile.nm.data.RegisterReturnData;
import com.neusoft.simobile.simplestyle.main.LoginActivity;

import ivy.android.acitivy.core.NetWorkActivity;

import java.util.Timer;
import java.util.TimerTask;

import si.mobile.data.RegisterEntity;
import si.mobile.util.Tools;

/**
 * 注册  页面四
 *
 */
public class RegisterFourthPageActivity extends NetWorkActivity implements OnGestureListener {
	/**
	 * Underlined in onCreate; tapping it opens RegistFWTK.
	 */
	private TextView txtV_fwtk;

	/**
	 * Password strength labels; the watcher below sets them so that only the label for the current
	 * rank carries text.
	 */
	private TextView txtV_low;
	private TextView txtV_mid;
	private TextView txtV_high;

	private View btn_back;
	private View btn_done;

	/**
	 * These are filled from the input views by saveStatus, and are null until it first runs.
	 */
	private String password;
	private String auth_code;
	private String confirm_password;
	private boolean agreement_term_isChecked;

	private EditText eTxt_password;
	private EditText eTxt_confirm_password;
	private EditText eTxt_NM_REGISTER_4_sms_auth_code;
	private CheckBox cBox_agreement;
	private Button btn_finish;

	private LinearLayout layout_authcode;
	private LinearLayout layout_auth;

	private Button btn_auth_code;

	private RegisterEntity registerEntity;

	private EditText et_code;
	private ImageView random_img;
	private TextView tv_change_img;

	/**
	 * Holds the latest SMS code reply received in doResponse.
	 */
	private RegisterAuthCodeReturnData authReturnData = null;

	/**
	 * Re-ranks the whole password text after every edit, so pasting or deleting updates the
	 * strength labels at once.
	 */
	private TextWatcher eTxt_passwordWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String arg = s.toString();
			int rank = Tools.checkPassWordRank(arg);

			// Rank 0 shows only 弱; rank 1 shows only 中等; rank 2 keeps mid visible but blank and
			// shows 强. Any other rank leaves the labels as they were.
			switch (rank) {
			case 0:
				// 弱
				txtV_low.setVisibility(View.VISIBLE);
				txtV_low.setText("弱");
				txtV_mid.setVisibility(View.INVISIBLE);
				txtV_high.setVisibility(View.INVISIBLE);
				break;
			case 1:
				// 中
				txtV_low.setText("");
				txtV_mid.setVisibility(View.VISIBLE);
				txtV_mid.setText("中等");
				txtV_high.setVisibility(View.INVISIBLE);
				break;
			case 2:
				// 强
				txtV_low.setText("");
				txtV_mid.setVisibility(View.VISIBLE);
				txtV_mid.setText("");
				txtV_high.setVisibility(View.VISIBLE);
				txtV_high.setText("强");
				break;
			}

		}
	};

	/**
	 * Created on the thread that builds the activity, so Timer ticks sent here can update
	 * btn_auth_code. A what of 0 carries the remaining seconds in obj; a what of 1 means the
	 * countdown has ended.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				btn_auth_code.setTextColor(getResources().getColor(R.color.gray));
				btn_auth_code.setClickable(false);
				btn_auth_code.setText("重新获取验证码 " + msg.obj.toString());
				break;
			case 1:
				btn_auth_code.setVisibility(View.VISIBLE);
				btn_auth_code.setTextColor(getResources().getColor(R.color.white));
				btn_auth_code.setClickable(true);
				btn_auth_code.setText("重新获取验证码 ");
				// Reset so the next code request counts down from 30 again. The field is static,
				// so one count is shared by every instance of this activity.
				SECONDS_AUTH_CODE = 30;
			}
		}
	};

	private static int SECONDS_AUTH_CODE = 30;
	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			SECONDS_AUTH_CODE--;
			if (SECONDS_AUTH_CODE <= 0) {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
				this.cancel();
			} else {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = SECONDS_AUTH_CODE + "";
				handler.sendMessage(msg);
			}

		}
	};

	private ProgressDialog pDialog_waiting;

	private GestureDetector mGesturedetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nm_register4);
		// The activity itself is the listener, which makes the gesture callbacks below receive
		// touches passed on by onTouchEvent.
		mGesturedetector = new GestureDetector(this, this);

		txtV_fwtk = (TextView) (findViewById(R.id.fwtk));
		// Paint.setFlags replaces all existing paint flags, leaving only the underline.
		txtV_fwtk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		txtV_low = (TextView) (findViewById(R.id.txtV_password_strength_low));
		txtV_mid = (TextView) (findViewById(R.id.txtV_password_strength_mid));
		txtV_high = (TextView) (findViewById(R.id.txtV_password_strength_high));
		txtV_mid.setVisibility(View.INVISIBLE);
		txtV_high.setVisibility(View.INVISIBLE);

		btn_back = findViewById(R.id.btn_pre_back);
		btn_back.setOnClickListener(btn_back_OnClickListener);
		btn_done = findViewById(R.id.btn_next_done);
		// The header's next button is hidden; btn_finish submits this page instead.
		btn_done.setVisibility(View.INVISIBLE);

		TextView tv = (TextView) findViewById(R.id.headerTitle);
		tv.setText(getString(R.string.logon_info));

		layout_authcode = (LinearLayout) findViewById(R.id.layout_authcode);
		layout_auth = (LinearLayout) findViewById(R.id.layout_auth);
		btn_auth_code = (Button) findViewById(R.id.btn_auth_code);
		btn_auth_code.setOnClickListener(btn_authcode_OnClickListener);

		txtV_fwtk.setOnClickListener(btn_fwtk_OnclickListener);
		btn_finish = (Button) findViewById(R.id.btn_NM_REGISTER_4_finish);
		btn_finish.setOnClickListener(btn_finish_OnClickListener);

		eTxt_password = (EditText) findViewById(R.id.eTxt_NM_REGISTER_4_password);
		eTxt_password.addTextChangedListener(eTxt_passwordWatcher);
		eTxt_confirm_password = (EditText) findViewById(R.id.eTxt_NM_REGISTER_4_confirm_password);
		cBox_agreement = (CheckBox) findViewById(R.id.cbox_NM_REGISTER_4_agreement_term);
		eTxt_NM_REGISTER_4_sms_auth_code = (EditText) findViewById(R.id.eTxt_NM_REGISTER_4_sms_auth_code);

		// Restores what saveStatus stored, so returning to this page keeps earlier input. The
		// agreement box defaults to checked when nothing has been stored.
		SharedPreferences register = getSharedPreferences("RegisterEntity", MODE_PRIVATE);
		if (register != null) {
			eTxt_password.setText(register.getString("password", ""));
			eTxt_confirm_password.setText(register.getString("confirm_password", ""));
			cBox_agreement.setChecked(register.getBoolean("agreement_term_isChecked", true));
		}

		// Built here and also rebuilt by startProgress if it is ever null.
		pDialog_waiting = new ProgressDialog(this);
		pDialog_waiting.setTitle("请稍等片刻。。。");
		pDialog_waiting.setMessage("正在向服务器申请注册。。。");
		
		et_code = (EditText) findViewById(R.id.et_code);
		random_img = (ImageView)findViewById(R.id.random_img);
		// A new random image is drawn here, on each tap of tv_change_img, and after each finish
		// click that passes the code check.
		random_img.setImageBitmap(Tools.GetRandomBitmap());
		tv_change_img = (TextView)findViewById(R.id.tv_change_img);
		tv_change_img.setOnClickListener(randomImgOnClick);
	}
	
	private OnClickListener btn_fwtk_OnclickListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(RegisterFourthPageActivity.this, RegistFWTK.class);
			startActivity(intent);
		}
	};

	/**
	 * Blank input stops with a toast. Otherwise the typed code must equal the "authcode" that
	 * doResponse stored from the last code reply. With no stored code, the default "" never
	 * matches non-empty input, so a code must be requested first.
	 */
	private OnClickListener btn_finish_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			String authCode_input = String.valueOf(eTxt_NM_REGISTER_4_sms_auth_code.getText());
			if (authCode_input == null || authCode_input.equals("")) {
				ToastUtil.show(RegisterFourthPageActivity.this, "请输入认证码！");
				return;
			}else {
				SharedPreferences register = getSharedPreferences("RegisterEntity", MODE_PRIVATE);
				String authCode = register.getString("authcode", "");
				if (!authCode.equals(authCode_input)) {
					ToastUtil.show(RegisterFourthPageActivity.this, "输入的认证码错误！");
					return;
				}else {
					registerFourthPageDoneFun();
					random_img.setImageBitmap(Tools.GetRandomBitmap());
				}
			}
		}
	};

	private OnClickListener btn_back_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			registerFourthPageBackFun();
		}
	};

	/**
	 * The request body comes from preferences filled by earlier pages; any missing key is sent as
	 * "".
	 */
	private OnClickListener btn_authcode_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			SharedPreferences register = getSharedPreferences("RegisterEntity", MODE_PRIVATE);
			RegisterMobileReqData req_data = new RegisterMobileReqData();
			req_data.setName(register.getString("name", ""));
			req_data.setIdno(register.getString("id", ""));
			req_data.setAac001(register.getString("userid", ""));
			req_data.setPhone(register.getString("cell_num", ""));
			
			sendAuthCodeRequest(req_data);
		}
	};

	/**
	 * Checks run in order: terms agreement first, then password equality. Only when both pass is
	 * the entity built and sent. Any exception is logged and nothing is sent.
	 */
	private void registerFourthPageDoneFun() {
		try {
			// Must run first, because it copies password and confirm_password from the views.
			// Without it the equals call below would run on null.
			saveStatus();
			if (!cBox_agreement.isChecked()) {
				toastMessage("请确认是否同意服务条款!");
			}
			else if (!password.equals(confirm_password)) {
				toastMessage("两次输入的密码不一致!");
			}
			else {
				agreement_term_isChecked = cBox_agreement.isChecked();
				if (registerEntity == null) {
					registerEntity = new RegisterEntity();
				}
				SharedPreferences register = getSharedPreferences("RegisterEntity", MODE_PRIVATE);
				registerEntity.setUserid(register.getString("userid", ""));
				registerEntity.setName(register.getString("name", ""));
				registerEntity.setId(register.getString("id", ""));
				registerEntity.setPhone(register.getString("cell_num", ""));
				registerEntity.setEmail(register.getString("email", ""));
				registerEntity.setAddress(register.getString("address", ""));
				registerEntity.setProvince(register.getString("province", ""));
				registerEntity.setCity(register.getString("city", ""));
				registerEntity.setDistrict(register.getString("district", ""));
				registerEntity.setAddress(register.getString("detailed_address", ""));
				registerEntity.setZipcode(register.getString("postal_code", ""));
				registerEntity.setNation(register.getString("nationality1", ""));
				registerEntity.setEthnic(register.getString("nationality2", ""));
				// Defaults to true when no "validity" value is stored.
				registerEntity.setIdLte(register.getBoolean("validity", true));
				registerEntity.setExpiry(register.getString("validity_peroid", ""));
				registerEntity.setCorporation(register.getString("corporation", ""));
				
				registerEntity.setPassword(password);
				
				// auth_code is the typed SMS code captured by saveStatus.
				registerEntity.setVcode(auth_code);
				// Device details come from Build: display id, model, SDK level and release string.
				registerEntity.setDid(Build.DISPLAY);
				registerEntity.setPty(Build.MODEL);
				registerEntity.setSdk(android.os.Build.VERSION.SDK_INT + "");//API
				registerEntity.setRelease(android.os.Build.VERSION.RELEASE);// ANDROID_VERS
				// getBestProvider with enabledOnly set to false may name a disabled provider. A
				// null location, or any exception such as a missing permission, leaves gps unset
				// without stopping registration.
				try {
					LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
					Criteria criteria = new Criteria();
					String provider = lm.getBestProvider(criteria, false);
					Location loc = lm.getLastKnownLocation(provider);
					if (loc != null) {
						registerEntity.setGps(loc.getLatitude() + "," + loc.getLongitude());
					}
				} catch (Exception e) {
				}

				sendRequest(registerEntity);
			}

		} catch (Exception e) {
			Log.e(getPackageName(), e.getMessage());
		}
	}

	/**
	 * Calls super.onBackPressed directly because this class's own onBackPressed does nothing. The
	 * finally block closes the page even if saving throws.
	 */
	private void registerFourthPageBackFun() {
		try {
			saveStatus();
		} catch (Exception e) {
		} finally {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// hardware back is ignored; the header back button leaves the page
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows this page's dialog after the base class's own start handling, rebuilding the dialog
	 * first if it was never created.
	 */
	@Override
	public void startProgress() {
		super.startProgress();
		if (pDialog_waiting == null) {
			pDialog_waiting = new ProgressDialog(this);
			pDialog_waiting.setTitle("请稍等片刻。。。");
			pDialog_waiting.setMessage("正在向服务器申请注册。。。");
		}
		pDialog_waiting.show();
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		if (pDialog_waiting != null) {
			pDialog_waiting.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	// 注册
	public void sendRequest(RegisterEntity registerEntity) {
		// The endpoint comes from a string resource. The reply is parsed into RegisterReturnData
		// and handled in doResponse.
		String uri = getString(R.string.do_user_register);
		sendJsonRequest(uri, registerEntity, RegisterReturnData.class);
	}

	// 获取验证码
	private void sendAuthCodeRequest(RegisterMobileReqData data) {
		String uri = getString(R.string.do_user_voliphone_new);
		// The countdown starts as soon as the request is sent, before any reply: first tick after
		// 1000 ms, then every 1000 ms. Each call creates a new Timer and a new task.
		getTimer().schedule(getTimerTask(), 1000, 1000);
		sendJsonRequest(uri, data, RegisterAuthCodeReturnData.class);
	}

	@Override
	public void doNetworkError(Object r) {
		// Dismisses the waiting dialog before the base class reports the error.
		if (pDialog_waiting != null && pDialog_waiting.isShowing()) {
			pDialog_waiting.dismiss();
		}
		super.doNetworkError(r);
	}

	@Override
	public void doResponse(Object r) {
		if (pDialog_waiting != null && pDialog_waiting.isShowing()) {
			pDialog_waiting.dismiss();
		}
		// A String reply other than "Success" counts as a failure and ends handling. A "Success"
		// string falls through, matches neither type below, and changes nothing.
		if (r instanceof String && !(r == null || r.toString().equals("Success"))) {
			toastMessage("绑定手机失败!");
			return;
		}

		if (r instanceof RegisterAuthCodeReturnData) {
			RegisterAuthCodeReturnData data = (RegisterAuthCodeReturnData) r;
			if (data == null) {
				toastMessage("获取验证码失败!");
				return;
			} else {
				toastMessage("验证码已通过短信发送,请及时查收!");
				btn_auth_code.setTag(data);
				authReturnData = data;
				// commit writes synchronously, so the finish button's check sees the new code
				// immediately.
				getSharedPreferences("RegisterEntity", MODE_PRIVATE).edit().putString("authcode", data.getAuthcode()).commit();
			}
		}
		if (r instanceof RegisterReturnData) {
			RegisterReturnData data = (RegisterReturnData) r;
			if (data == null) {
				toastMessage("注册失败!");
			} else if (data.getCode() != null && data.getCode().equals("0")) {
				toastMessage("注册成功!");

				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(RegisterFourthPageActivity.this, LoginActivity.class);
				// The login screen receives reg=true, the stored id and the password typed on this
				// page.
				intent.putExtra("reg", true).putExtra("id", getSharedPreferences("RegisterEntity", MODE_PRIVATE).getString("id", "")).putExtra("p", password);
				startActivity(intent);
				this.finish();
			} else {
				toastMessage("注册失败!");
			}
		}

	}

	/**
	 * Reads the four inputs into fields untrimmed but stores trimmed copies. For example, " abc "
	 * is compared and sent as typed, yet onCreate restores "abc". The typed code goes under
	 * "auth_code", separate from the server's "authcode".
	 */
	private void saveStatus() {
		SharedPreferences register = getSharedPreferences("RegisterEntity", MODE_PRIVATE);
		password = String.valueOf(eTxt_password.getText());
		confirm_password = String.valueOf(eTxt_confirm_password.getText());
		auth_code = String.valueOf(eTxt_NM_REGISTER_4_sms_auth_code.getText());
		agreement_term_isChecked = cBox_agreement.isChecked();

		register.edit().putString("password", password.trim()).commit();
		register.edit().putString("confirm_password", confirm_password.trim()).commit();
		register.edit().putString("auth_code", auth_code.trim()).commit();
		register.edit().putBoolean("agreement_term_isChecked", agreement_term_isChecked).commit();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Touches go to the gesture detector. Every callback above returns false, so no touch is
	 * reported as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return mGesturedetector.onTouchEvent(event);
	}

	private Timer getTimer() {
		return new Timer();
	}

	/**
	 * Runs the countdown. Starting from 30, the ticks send 29, 28 … 1 as what 0. The thirtieth
	 * tick reaches 0, sends what 1 and cancels itself, and the handler then resets the count to
	 * 30.
	 */
	private TimerTask getTimerTask() {
		return new TimerTask() {
			@Override
			public void run() {
				SECONDS_AUTH_CODE--;
				if (SECONDS_AUTH_CODE <= 0) {
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
					this.cancel();
				} else {
					Message msg = new Message();
					msg.what = 0;
					msg.obj = SECONDS_AUTH_CODE + "";
					handler.sendMessage(msg);
				}

			}
		};
	}

	/**
	 * Only redraws the random image; et_code is not read in this class.
	 */
	private OnClickListener randomImgOnClick = new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			random_img.setImageBitmap(Tools.GetRandomBitmap());
		}
	};
	
}

/*
 * Drives a qualification-certification screen. onCreate reads a datamap extra, then runs initView,
 * initData and initEvent in that order. When status is "3", it fetches certification info using a
 * cookie built from the stored access token and keeps the returned sn. The button then validates
 * two mobile numbers and posts the sn, empty sign data and contact details; for any other status
 * the button becomes an exit. Success closes this screen and opens the success page, while
 * failures show an error panel with a feedback button. A "FinishAll" WithdrawRipEvent on EventBus
 * closes this screen, and the exit and feedback paths post one themselves.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.global.ISRestAdapter2;
import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.si.inspay.retiredliveness.data.PerauthAuthRequestEntity;
import com.neusoft.si.inspay.retiredliveness.net.LivenessRegisterInfoInterface;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;
import com.neusoft.si.lvrip.lib.event.WithdrawRipEvent;
import com.neusoft.si.lvrip.lib.manager.RipAgent;
import com.neusoft.si.lvrip.lib.manager.RipManager;
import com.neusoft.si.lvrip.lib.util.TimeUtils;
import com.neusoft.si.mobile.android.module.lvrip.R;
import com.neusoft.si.singleton.RipSingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RetiredCertiActivity extends SiActivity {

	/**
	 * Taken from the runtime class, so a subclass logs under its own name.
	 */
	final String TAG = getClass().getSimpleName();
	private RipAgent ripAgent;
	private RelativeLayout rlayout_certi;
	private RelativeLayout rlayout_fail;
	private TextView tv_retired_liveness_name;
	private TextView tv_retired_liveness_idNo;
	private TextView tv_retired_liveness_busiYear;
	private Button btn_motion;
	private EditText editTextPhone, editTextSSPhone, editTextAddress;
	private String phone = "";
	private String ssphone = "";
	private String address = "";
	private CustomPD cpd;
	private RetiredLivenessActivity.CrossRoadInterface backPressWalk;
	/**
	 * Filled only when the info fetch succeeds, then sent as sn on registration and passed on to
	 * the success page.
	 */
	private String thisSn;
	private String status;
	private String name;
	private String idno;
	private RipRunConfig config;
	private RipSingleton ripSingleton;
	Map<String, String> ext = new HashMap<String, String>();
	Map map;
	/**
	 * Set when the registration request is sent and not cleared anywhere here, so later taps send
	 * nothing more, even after a failure.
	 */
	private boolean flag = false;
	private TextView textview_error;
	private Button closeBtn;
	private Button uploadErrBtn;
	/**
	 * Request code for the feedback page, matched in onActivityResult.
	 */
	private static final int UPLOAD_ERROR_CODE = 555;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_lvrip_activity_retired_certi);
		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 点击后退按钮的回调
						finish();
					}
				}, "资格认证");
		// EventBus throws if the same subscriber registers twice, hence the check.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		Bundle e = this.getIntent().getExtras();
		// The datamap must carry status, name and idcard; phone, ssphone and address are optional
		// and keep their empty-string defaults when absent.
		if (e != null) {
			map = (Map) e.get("datamap");
			status = (String) map.get("status");
			name = (String) map.get("name");
			idno = (String) map.get("idcard");
			if (map.containsKey("phone"))
				phone = (String) map.get("phone");
			if (map.containsKey("ssphone"))
				ssphone = (String) map.get("ssphone");
			if (map.containsKey("address"))
				address = (String) map.get("address");
		}

		ripAgent = RipManager.getAgent();
		config = RipConfigProxy.getInstance().getRunConfig();
		// Supplies the access token for the request cookies, and the id card and region for the
		// feedback link.
		ripSingleton = config.getStorageFactory().getSingleton(this,
				RipSingleton.class);

		backPressWalk = new RetiredLivenessActivity.CrossRoadInterface() {
			@Override
			public void walk() {
				processNormalBackPress();
			}
		};

		// initData reads status and the text views, so it must run after the extras are parsed and
		// initView has bound the views.
		initView();
		initData();
		initEvent();
	}

	interface CrossRoadInterface {
		void walk();
	}

	@Override
	public void initView() {
		cpd = new CustomPD(this);
		rlayout_certi = (RelativeLayout) findViewById(R.id.rlayout_normal);
		rlayout_fail = (RelativeLayout) findViewById(R.id.layout_error);
		tv_retired_liveness_name = (TextView) findViewById(R.id.tv_retired_liveness_name);
		tv_retired_liveness_idNo = (TextView) findViewById(R.id.tv_retired_liveness_idNo);
		tv_retired_liveness_busiYear = (TextView) findViewById(R.id.tv_retired_liveness_busiYear);
		btn_motion = (Button) findViewById(R.id.btn_motion);
		editTextPhone = (EditText) findViewById(R.id.editTextPhone);
		editTextAddress = (EditText) findViewById(R.id.editTextAddress);
		editTextSSPhone = (EditText) findViewById(R.id.editTextSSPhone);

		editTextPhone.setText(phone);
		editTextAddress.setText(address);
		editTextSSPhone.setText(ssphone);
		// Places the cursor after any prefilled number.
		if (StrUtil.isNotEmpty(phone))
			editTextPhone.setSelection(phone.length());
		if (StrUtil.isNotEmpty(ssphone))
			editTextSSPhone.setSelection(ssphone.length());

		textview_error = (TextView) findViewById(R.id.textview_error);
		closeBtn = (Button) findViewById(R.id.close_btn);
		uploadErrBtn = (Button) findViewById(R.id.upload_err_btn);
	}

	@Override
	public void initData() {
		// Status "3" loads certification info and leaves the button on the registration path; any
		// other value shows the passed name and id and turns the button into an exit.
		if (status.equals("3")) {
			refreshPerauthData();
		} else {
			tv_retired_liveness_name.setText(name);
			tv_retired_liveness_idNo.setText(idno);
			btn_motion.setEnabled(true);
			btn_motion.setText("退出");
		}
	}

	@Override
	public void initEvent() {
		btn_motion.setOnClickListener(goRegisterOnClick);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		uploadErrBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fetched again so the id card and region are read at click time.
				ripSingleton = config.getStorageFactory().getSingleton(
						RetiredCertiActivity.this, RipSingleton.class);
				String erridno;
				String typecode; // 统筹地区码
				String problem; // 页面上显示的错误信息
				erridno = ripSingleton.getIdCard();
				typecode = ripSingleton.getRegion();
				problem = textview_error.getText().toString();
				try {
					// Encoded twice, so a space becomes + and then %2B, and a % becomes %25 and
					// then %2525. If encoding throws, the text keeps whatever the last successful
					// step produced.
					problem = URLEncoder.encode(problem, "UTF-8");
					problem = URLEncoder.encode(problem, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String uploadErrorHtml = "https://h5.service.example/ihrss/neimeng/yx/pub/myfeedback.html";
				// Only the problem text is encoded; erridno and typecode are appended as they are.
				uploadErrorHtml = uploadErrorHtml
						+
						"?erridno=" + erridno +
						"&typecode=" + typecode +
						"&problem=" + problem;

				Intent intent = new Intent();
				intent.setClass(RetiredCertiActivity.this,UploadRipErrorActivity.class);
				intent.putExtra("url", uploadErrorHtml);
				startActivityForResult(intent, UPLOAD_ERROR_CODE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from the feedback page ends the flow; any other result leaves
		// this screen open.
		if (resultCode == RESULT_OK && requestCode == UPLOAD_ERROR_CODE) {
			finish();
			// 发出FinishAll事件
			WithdrawRipEvent event = new WithdrawRipEvent();
			event.setType("FinishAll");
			EventBus.getDefault().post(event);
		}
	}

	private void refreshPerauthData() {
		if (!cpd.isShowing())
			cpd.show();
		// The client sends the stored auth token as a cookie named access for the same host. A
		// null client shows the error panel instead of making any call.
		LivenessRegisterInfoInterface registerInfoInterface = (LivenessRegisterInfoInterface) new ISRestAdapter2<>(
				this, "api.service.example",
				LivenessRegisterInfoInterface.class)
				.setCookie(
						AuthTokenHelper.loadHttpCookie(
								"access", ripSingleton
										.getAuthToken().getToken(),
								"api.service.example")).create();
		if (registerInfoInterface == null) {
			rlayout_fail.setVisibility(View.VISIBLE);
			rlayout_certi.setVisibility(View.GONE);
		} else {
			Call<PensqfyInfoDTO> call = registerInfoInterface
					.getPerauthPerauthInfo(config.getRegion());
			call.enqueue(new ISCallback<PensqfyInfoDTO>(this,
					PensqfyInfoDTO.class) {
				@Override
				public void onSuccess(int statusCode, PensqfyInfoDTO response) {
					// Both callbacks swap the panels and dismiss the loading dialog, so the screen
					// leaves the spinner whichever way the call ends.
					rlayout_certi.setVisibility(View.VISIBLE);
					rlayout_fail.setVisibility(View.GONE);
					tv_retired_liveness_name.setText(name);
					tv_retired_liveness_idNo.setText(idno);
					tv_retired_liveness_busiYear
							.setText(getBusiYear(response));
					// Kept for registerLiveness and the success page.
					thisSn = response.getSn();
					btn_motion.setEnabled(true);
					cpd.dismiss();
				}

				@Override
				public void onFailure(NetErrorKind netErrorKind, String s) {
					LogUtil.d(TAG, "onFailure() executed netErrorKind->"
							+ netErrorKind + ";s->" + s);
					// The server message appears both as a toast and in the error text; an empty
					// message falls back to a default text.
					showToast(s);
					rlayout_fail.setVisibility(View.VISIBLE);
					rlayout_certi.setVisibility(View.GONE);
					textview_error.setText( StrUtil.isNotEmpty(s)?s:"对不起，资格认证失败！");
					cpd.dismiss();
				}
			});
		}
	}

	private void registerLiveness(String sn, String signData,
			Map<String, String> ext) {
		// Built the same way as in refreshPerauthData, with the access-token cookie.
		LivenessRegisterInfoInterface registerInfoInterface = (LivenessRegisterInfoInterface) new ISRestAdapter2<>(
				this, "api.service.example",
				LivenessRegisterInfoInterface.class)
				.setCookie(
						AuthTokenHelper.loadHttpCookie(
								"access", ripSingleton
										.getAuthToken().getToken(),
								"api.service.example")).create();
		if (registerInfoInterface != null) {
			// The dialog appears only once a client exists to make the call.
			cpd.show();
			PerauthAuthRequestEntity param = new PerauthAuthRequestEntity();
			param.setSn(sn);
			// Converted with the platform default charset; the only caller passes an empty string,
			// which gives an empty array.
			param.setSignData(signData.getBytes());
			param.setExt(ext);
			Call<PensqfyInfoDTO> call = registerInfoInterface
					.registerPerauthAuth(config.getRegion(), param);
			call.enqueue(new ISCallback<PensqfyInfoDTO>(this,
					PensqfyInfoDTO.class) {
				@Override
				public void onSuccess(int statusCode, PensqfyInfoDTO response) {
					cpd.dismiss();
					// 1, handling data
					// 2, navigate to success page
					if (response != null) {
						Bundle bundle = new Bundle();
						HashMap<String, Object> map = new HashMap<String, Object>();
						// The sn from the info fetch travels in dataMap beside the registration
						// result.
						map.put("sn", thisSn);
						bundle.putSerializable("dataMap", map);
						bundle.putSerializable("result", response);
						// 流程完成，直接关闭自己
						finish();
						// Reuses this screen's own intent, so the success page receives the
						// original extras plus this bundle.
						turnTo(RetiredLivenessSuccessActivity.class,
								getIntent().putExtras(bundle).addFlags(
										Intent.FLAG_ACTIVITY_CLEAR_TOP));
					} else {
						rlayout_fail.setVisibility(View.VISIBLE);
						rlayout_certi.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailure(NetErrorKind netErrorKind, String s) {
					cpd.dismiss();
					LogUtil.d(TAG, "onFailure() executed netErrorKind->"
							+ netErrorKind + ";s->" + s);
					showToast(s);
					rlayout_fail.setVisibility(View.VISIBLE);
					rlayout_certi.setVisibility(View.GONE);
					textview_error.setText(StrUtil.isNotEmpty(s)?s:"对不起，资格认证失败！");
				}
			});
		}
	}

	/**
	 * Builds the validity-period text via TimeUtils from the DTO's start, end, display format and
	 * separator.
	 */
	private String getBusiYear(PensqfyInfoDTO pensqfyInfoDTO) {
		// 开始时间 结束时间 日期的显示格式 间隔符
		return TimeUtils.getDisByType(pensqfyInfoDTO.getTimeStart(),
				pensqfyInfoDTO.getTimeEnd(), pensqfyInfoDTO.getTimeFormat(),
				pensqfyInfoDTO.getTimeBetween());
	}

	private void processNormalBackPress() {
		// Tells the agent the flow was cancelled before the default back handling runs; reached
		// only through backPressWalk.
		ripAgent.onCancel();
		super.onBackPressed();
	}

	// ------------------------------- EventBus部分 --------------------------
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWithdrawRipEvent(WithdrawRipEvent event) {
		// Comparing against the constant first means a null type is simply ignored.
		if ("FinishAll".equals(event.getType())) {
			finish();
		}
	}

	private View.OnClickListener goRegisterOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Branches on the same status that initData used to set up the button.
			switch (status) {
			case "3":
				String phone = editTextPhone.getText().toString();
				String ssphone = editTextSSPhone.getText().toString();

				// Eleven digits starting with 1, and matches() needs the whole text to fit:
				// 13800000000 passes, while the ten-digit 1380000000 fails.
				String regExp = "^1[0-9]{10}";
				Pattern p = Pattern.compile(regExp);
				Matcher m = p.matcher(phone);
				Matcher m2 = p.matcher(ssphone);

				// Checks run in order and stop at the first problem, focusing the field that
				// caused it.
				if (StrUtil.isEmpty(phone)) {
					editTextPhone.requestFocus();
					showToast("请输入联系电话");
				} else if (!m.matches()) {
					editTextPhone.requestFocus();

					showToast("请输入正确的联系电话");
				} else if (StrUtil.isEmpty(ssphone)) {
					editTextSSPhone.requestFocus();
					showToast("请输入子女联系电话");
				} else if (!m2.matches()) {
					editTextSSPhone.requestFocus();
					showToast("请输入正确的子女联系电话");
				} else {

				// Guards against a second request from repeated taps while one is pending or after
				// one was sent.
				if (!flag) {
					flag = true;
					// 保证进来一次，不会调用多次
					Map<String, String> extmap = new HashMap<String, String>();
					extmap.put("phone", phone);
					extmap.put("ssphone", ssphone);
					extmap.put("address", editTextAddress.getText().toString());
					// Sign data goes out empty; address is optional and sent as typed.
					registerLiveness(thisSn, "", extmap);
				}
				}
				break;
			default:
				// 退出时也发出FinishAll事件
				ripAgent.onRipDone();
				WithdrawRipEvent event = new WithdrawRipEvent();
				event.setType("FinishAll");
				EventBus.getDefault().post(event);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from holding or calling this destroyed activity.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}
}

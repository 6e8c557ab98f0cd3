/*
 * Drives a self-service contribution approval screen: on start it asks the server for the user's
 * person type, then shows either the level-and-period form or the resident form and fetches the
 * data that form needs. Every server reply arrives through doResponse and is routed by its class
 * in refreshView, while the static fields type and HD_FLAG carry state from one request to the
 * next. A submit first sends a preview request with the flag "0" and keeps the request object in
 * the submit button's tag. The preview dialog's confirm button reuses that tag and resends it with
 * the flag "1" for the real approval. Spinner choices and the shared DateDialog write into view
 * tags and text fields that the submit handler reads.
 */
package com.neusoft.simobile.newstyle.paygrades;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedEntity;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResponseData;
import com.neusoft.simobile.newstyle.paygrades.data.GradesTypeEntry;
import com.neusoft.simobile.newstyle.paygrades.data.LevEntry;
import com.neusoft.simobile.newstyle.paygrades.data.PersnGrdTypeResponseData;
import com.neusoft.simobile.newstyle.paygrades.data.PsnGrdLevQueryMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PsnGrdLevResponseData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedBaseInfoEntry;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedBaseInfoRspData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedEntity;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedResultInfoMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedResultInfoMobileRspData;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.ContextHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the touch, click and item-selected listener for its own views, so each callback
 * switches on the id of the view that fired it.
 */
public class PayGradesActivity extends NmFragmentActivity implements
		View.OnTouchListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * The pension and medical spinners are filled only for type "1" and the xnb spinner only for
	 * type "2"; each spinner's tag holds the key/value map built in onItemSelected.
	 */
	private Spinner sp_dangc_age, sp_dangc_medic, sp_dangc_age_xnb;

	/**
	 * These are the same list objects the adapters hold, so adding entries in refreshView changes
	 * what the spinners show. Nothing clears them, so a second level reply appends to the existing
	 * entries.
	 */
	private List<LevEntry> list_age, list_medica, list_xnb;

	private ImageButton btn_NM_MAIN_menu;

	private RelativeLayout layout_linghuo;

	private RelativeLayout layout_xinnongbao;

	private TableLayout Layout_resident;

	private LinearLayout layout_base;

	/**
	 * Written only by the date picker's change listener and read by the date dialog's OK button,
	 * so it carries the picked date between the two.
	 */
	private Calendar mcalendar;

	/**
	 * One dialog serves every date field; click_view_id decides which field receives the picked
	 * value.
	 */
	private DateDialog dialog;

	/**
	 * Set only when the date dialog actually opens, so it names the field that opened the dialog
	 * now showing.
	 */
	private static int click_view_id;

	/**
	 * alertDialog holds the not-eligible notice or the success notice, approvedDialog the preview
	 * confirmation, and settingDialog the person-type chooser.
	 */
	private AlertDialog alertDialog, approvedDialog, settingDialog;

	// 人员类型
	private static String type = "";

	/**
	 * The pension and medical fields receive year plus two-digit month from the date dialog; the
	 * two xnb fields receive only a four-digit year.
	 */
	private EditText et_start_time_age, et_start_time_medic, et_end_time_age,
			et_end_time_medic, tp_start_time_age_xnb, tp_end_time_age_xnb;

	private TextView et_cbjg, et_dqnd, et_last_pay_time_age,
			et_last_pay_time_medic, et_last_pay_time_age_xnb, tv_title_notice,
			tv_value_center, tv_value_now, tv_value_last;

	private Button btn_submit;

	private ProgressDialog progressBar;

	/**
	 * The chosen index plus one becomes type, so the first entry gives "1" and the second gives
	 * "2".
	 */
	private final CharSequence[] TypeArr = { "灵活就业", "新农保" };

	private TextView tv_value_time_select;

	// 核定标志：0-核定预览 1-核定
	private static String HD_FLAG = "0";

	// 当前城市代码
	private String cityCode;

	private SpinnerAdapter adpater_age, adapter_medica, adapter_xnb;

	/**
	 * Formats only the four-digit year, used for the current-year labels and for the year range
	 * check in invalidate.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

	/**
	 * The order matters: initView must find the views before initEvent attaches listeners to them,
	 * and initData sends the first request only after both are done.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_paygrades);
		et_start_time_age = (EditText) findViewById(R.id.et_start_time_age);
		et_start_time_medic = (EditText) findViewById(R.id.et_start_time_medic);
		et_end_time_age = (EditText) findViewById(R.id.et_end_time_age);
		et_end_time_medic = (EditText) findViewById(R.id.et_end_time_medic);
		tp_start_time_age_xnb = (EditText) findViewById(R.id.tp_start_time_age_xnb);
		tp_end_time_age_xnb = (EditText) findViewById(R.id.tp_end_time_age_xnb);
		et_cbjg = (TextView) findViewById(R.id.et_cbjg);
		et_dqnd = (TextView) findViewById(R.id.et_dqnd);
		et_last_pay_time_age = (TextView) findViewById(R.id.et_last_pay_time_age);
		et_last_pay_time_medic = (TextView) findViewById(R.id.et_last_pay_time_medic);
		et_last_pay_time_age_xnb = (TextView) findViewById(R.id.et_last_pay_time_age_xnb);
		sp_dangc_age = (Spinner) findViewById(R.id.sp_dangc_age);
		sp_dangc_medic = (Spinner) findViewById(R.id.sp_dangc_medic);
		sp_dangc_age_xnb = (Spinner) findViewById(R.id.sp_dangc_age_xnb);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		layout_linghuo = (RelativeLayout) findViewById(R.id.layout_linghuo);
		layout_xinnongbao = (RelativeLayout) findViewById(R.id.layout_xinnongbao);
		layout_base = (LinearLayout) findViewById(R.id.layout_base);
		Layout_resident = (TableLayout) findViewById(R.id.Layout_resident);
		tv_title_notice = (TextView) findViewById(R.id.tv_title_notice);
		tv_value_center = (TextView) findViewById(R.id.tv_value_center);
		tv_value_now = (TextView) findViewById(R.id.tv_value_now);
		tv_value_last = (TextView) findViewById(R.id.tv_value_last);
		tv_value_time_select = (TextView) findViewById(R.id.tv_value_time_select);

		// Only the dialog object is built here; its layout and picker are set up in
		// DateDialog.onCreate the first time it is shown.
		dialog = new DateDialog(this);
		// Back cannot close it, so the date dialog closes only through its OK button.
		dialog.setCancelable(false);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle(getString(R.string.alert_title_normal));
		progressBar.setMessage(getString(R.string.query_message_normal));
		btn_NM_MAIN_menu = (ImageButton) findViewById(R.id.btn_NM_MAIN_menu);
		btn_NM_MAIN_menu.setOnClickListener(this);
	}

	private void initEvent() {
		et_start_time_age.setOnTouchListener(this);
		et_start_time_medic.setOnTouchListener(this);
		et_end_time_age.setOnTouchListener(this);
		et_end_time_medic.setOnTouchListener(this);
		tp_start_time_age_xnb.setOnTouchListener(this);
		tp_end_time_age_xnb.setOnTouchListener(this);
		btn_submit.setOnClickListener(this);
		sp_dangc_age.setOnItemSelectedListener(this);
		sp_dangc_medic.setOnItemSelectedListener(this);
		sp_dangc_age_xnb.setOnItemSelectedListener(this);

		tv_title_notice.setOnClickListener(this);
		tv_value_time_select.setOnClickListener(this);
	}

	/**
	 * Resolves the city code, prepares the level lists and adapters, and starts the chain of
	 * requests with the person-type query.
	 */
	private void initData() {
		// Get cityCode
		try {
			// Takes the first entry of the region lookup for code "3"; any exception, including an
			// empty result, falls back to "null".
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this,
					"3").get(0)).getCityCodeList();
		} catch (Exception e) {
			cityCode = "null";
		}
		if (cityCode == null || cityCode.equals(""))
			cityCode = "null";

		mcalendar = Calendar.getInstance();
		et_dqnd.setText(sdf.format(new Date()) + "年");
		list_age = new ArrayList<LevEntry>();
		list_medica = new ArrayList<LevEntry>();
		list_xnb = new ArrayList<LevEntry>();
		adpater_age = new SpinnerAdapter(this, list_age);
		adapter_medica = new SpinnerAdapter(this, list_medica);
		adapter_xnb = new SpinnerAdapter(this, list_xnb);

		String uri = getString(R.string.do_paygrades_type);
		// The reply comes back as PersnGrdTypeResponseData and is handled by the first branch of
		// refreshView.
		sendJsonRequest(uri, "", PersnGrdTypeResponseData.class);
	}

	@Override
	public void doResponse(Object r) {
		// The base class handles the reply first, then the screen is updated from it.
		super.doResponse(r);
		refreshView(r);
	}

	/**
	 * "1" and "2" show the base layout with one of the two sections, "3" shows the resident table
	 * instead, and any other value leaves visibility unchanged.
	 */
	private void hideAndShow(String type) {
		if (type.equals("1")) {
			layout_base.setVisibility(View.VISIBLE);
			Layout_resident.setVisibility(View.GONE);
			layout_linghuo.setVisibility(View.VISIBLE);
			layout_xinnongbao.setVisibility(View.GONE);
		} else if (type.equals("2")) {
			layout_base.setVisibility(View.VISIBLE);
			Layout_resident.setVisibility(View.GONE);
			layout_linghuo.setVisibility(View.GONE);
			layout_xinnongbao.setVisibility(View.VISIBLE);
		} else if (type.equals("3")) {
			layout_base.setVisibility(View.GONE);
			Layout_resident.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each branch tests the reply's class, so only the branch for that class runs its body. Any
	 * exception thrown while handling is caught and dropped, leaving the screen as it was.
	 */
	private void refreshView(Object r) {
		try {
			// 人员类型查询
			if (r instanceof PersnGrdTypeResponseData) {
				if (r == null)
					return;
				PersnGrdTypeResponseData data = (PersnGrdTypeResponseData) r;
				// Only the first entry's type counts; an empty list does nothing and the form
				// stays as laid out.
				if (data.getList().size() > 0) {
					type = data.getList().get(0).getType();
					// type: 0没权限 1-灵活就业 2-新农保 3-城乡居保
					if (type.equals("0")) {
						ShowVisibleDialog();// 弹出不符合自助核定缴费人员类型时窗口
						return;
					}
					// 不明确人员类别
					if (type.equals("9")) {
						layout_base.setVisibility(View.VISIBLE);
						Layout_resident.setVisibility(View.GONE);
						chooseType();
						return;
					}
					hideAndShow(type);
					// 城乡居保另外查询
					if (type.equals("3")) {
						searchResidentBaseInfo();
						return;
					}
					// 灵活就业与新农保
					searchLevInfo();
				}
			}
			// 档次查询
			if (r instanceof PsnGrdLevResponseData) {
				if (r == null)
					return;
				PsnGrdLevResponseData data = (PsnGrdLevResponseData) r;
				et_cbjg.setText(data.getInsurancecenter());
				et_dqnd.setText(new SimpleDateFormat("yyyy").format(new Date())
						+ "年");
				et_last_pay_time_age.setText(data.getPensionlastfeedate());
				et_last_pay_time_medic.setText(data.getMedicallastfeedate());
				// Each level goes to a list by the first two characters of its insu code: "11" to
				// the pension list, "31" to the medical list, "15" to the xnb list; other codes
				// are dropped. A code starting "31" therefore lands only in list_medica.
				for (int i = 0; i < data.getList().size(); i++) {
					String insu = data.getList().get(i).getInsu();
					String insu_str = insu.substring(0, 2);
					if (insu != null && insu_str.equals("11"))
						list_age.add(data.getList().get(i));
					if (insu != null && insu_str.equals("31"))
						list_medica.add(data.getList().get(i));
					if (insu != null && insu_str.equals("15"))
						list_xnb.add(data.getList().get(i));
				}
				// Adapters are attached only after the lists are filled, and only to the spinners
				// for the current type.
				if (type.equals("1")) {
					sp_dangc_age.setAdapter(adpater_age);
					sp_dangc_medic.setAdapter(adapter_medica);
				} else if (type.equals("2")) {
					et_last_pay_time_age_xnb.setText(data
							.getPensionlastfeedate());
					sp_dangc_age_xnb.setAdapter(adapter_xnb);
				}
			}
			// 核定预览
			if (r instanceof ApprovedResponseData) {
				if (r == null)
					return;
				ApprovedResponseData data = (ApprovedResponseData) r;
				// 核定预览
				if (HD_FLAG.equals("0")) {
					// An appcode of "0" means the preview succeeded; anything else shows the
					// server's error message instead of the preview.
					if (data.getPrm_appcode().equals("0")) {
						List<ApprovedEntity> list = data.getList();
						String msg = "您本次核定的社保缴费金额合计：";
						double total_fee = 0;
						String time_yd = "";
						// 灵活就业
						if (type.equals("1")) {
							msg = getMsg(data);
						}
						// 新农保
						if (type.equals("2")) {
							// Sums xnbpayable over entries that have a value and keeps the year of
							// the last entry. Entries "100.5" and "200" give a total of 300.5,
							// shown as "300.5元".
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).getXnbpayable() != null
										&& !list.get(i).getXnbpayable()
												.equals(""))
									total_fee += Double.parseDouble(list.get(i)
											.getXnbpayable());
								time_yd = list.get(i).getXnbyear();
							}
							msg = msg + total_fee + "元,缴费年度" + time_yd + "。是否继续进行核定？";
						}
						// Confirming this dialog sends the final approval request built from the
						// submit button's tag.
						approvedDialog = prepareApprovedDialog(msg);
						if (approvedDialog != null) {
							approvedDialog.show();
						}

					} else
						new Util().ShowPromptDialog(this,
								data.getPrm_errormsg(), null);
				}
				// 核定
				else if (HD_FLAG.equals("1")) {
					// A successful final approval shows the success notice, whose button leads to
					// goToPay.
					if (data.getPrm_appcode().equals("0"))
						ShowSuccessDialog(data);
					else
						new Util().ShowPromptDialog(this,
								data.getPrm_errormsg(), null);
				}
			}
			// 城乡居保 核定结果预览
			if (r instanceof ResidentApprovedResultInfoMobileRspData) {
				// The last entry's appcode and error text decide the outcome; with an empty list
				// msg stays "" and is treated as a failure.
				String msg = "";
				if (r == null) {
					toastMessage("获取数据失败！");
					return;
				}
				// 预览
				if (HD_FLAG.equals("0")) {
					ResidentApprovedResultInfoMobileRspData data = (ResidentApprovedResultInfoMobileRspData) r;
					List<ResidentApprovedEntity> list = data.getList();
					String prm_errormsg = "";
					for (ResidentApprovedEntity entity : list) {
						msg = entity.getPrm_appcode();// 返回码msg
						prm_errormsg = entity.getPrm_errormsg();
					}
					if (!msg.equals("0")) {
						toastMessage("核定失败！" + prm_errormsg);
						return;
					}
					// The preview text totals every entry's paymoney through getPrepareMsg.
					approvedDialog = prepareApprovedDialog(getPrepareMsg(r));
					if (approvedDialog != null) {
						approvedDialog.show();
					}
				}
				// 核定
				if (HD_FLAG.equals("1")) {
					ResidentApprovedResultInfoMobileRspData data = (ResidentApprovedResultInfoMobileRspData) r;
					List<ResidentApprovedEntity> list = data.getList();
					String prm_errormsg = "";
					for (ResidentApprovedEntity entity : list) {
						msg = entity.getPrm_appcode();// 返回码msg
						prm_errormsg = entity.getPrm_errormsg();
					}
					// The final result is only reported as a toast; nothing else changes on
					// screen.
					if (msg.equals("0"))
						msg = "核定成功！";
					else
						msg = "核定失败！" + prm_errormsg;
					toastMessage(msg);
				}
			}
			// 查询前基本信息
			if (r instanceof ResidentApprovedBaseInfoRspData) {
				if (r == null) {
					return;
				}
				// Fills the resident labels from the first entry of the base information.
				setResidentBaseInfo((ResidentApprovedBaseInfoRspData) r);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Adds up every non-empty entry's paymoney and shows the total after the prefix. A
	 * single entry gives "...合计：500元,...".
	 */
	private String getPrepareMsg(Object r) {
		String msg = "您本次核定的社保缴费金额合计：";
		// The year shown in the message is whatever the year label holds, which the date dialog
		// sets.
		String time_nd = tv_value_time_select.getText().toString();
		ResidentApprovedResultInfoMobileRspData data = (ResidentApprovedResultInfoMobileRspData) r;
		List<ResidentApprovedEntity> list = data.getList();
		// 获取缴费总金额
		BigDecimal total = BigDecimal.ZERO;
		for (ResidentApprovedEntity entity : list) {
			// String.valueOf turns a missing paymoney into "null", which is skipped. BigDecimal
			// keeps the sum exact, so "0.1" plus "0.2" gives "0.3" with no binary rounding.
			String money = String.valueOf(entity.getPaymoney()).trim();
			if (!money.equals("null") && !money.equals(""))
				total = total.add(new BigDecimal(money));
		}
		// 拼接消息提示语
		msg = msg + total.toPlainString() + "元,缴费时间" + time_nd + "。是否继续进行核定？";
		return msg;
	}

	/**
	 * Only type "2" leaves for the payment page, carrying the type and the year from the xnb start
	 * field.
	 */
	private void goToPay(ApprovedResponseData data) {
		// 新农保核定成功后，确定后跳转至缴费页面
		if (type != null && type.equals("2")) {
			// 缴费时间
			String _time = tp_start_time_age_xnb.getText().toString();
			if (_time != null && !_time.equals("")) {
				Intent intent = new Intent();
				intent.putExtra("type", type);
				intent.putExtra("time", _time);
				// CLEAR_TOP removes activities above an existing instance of the target, so
				// returning does not stack copies.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(PayGradesActivity.this, PayGradesInfoDetail.class);
				startActivity(intent);
			} else {
				new Util().ShowPromptDialog(this, "跳转缴费失败！核定日期为空！", null);
			}
		}

		if (data.getList().size() > 0) {

		}
	}

	/**
	 * Builds a one-button notice that cannot be cancelled, so the listener always runs when the
	 * user leaves it.
	 */
	private AlertDialog prepareAlertDialog(String msg,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", listener);
		return builder.create();
	}

	/**
	 * On confirm it disables the level spinners, swaps the listed date fields' touch listener for
	 * a no-op so the date dialog no longer opens from them, and greys out the submit button.
	 */
	private void ShowVisibleDialog() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sp_dangc_age.setEnabled(false);
				sp_dangc_medic.setEnabled(false);
				sp_dangc_age_xnb.setClickable(false);
				sp_dangc_age_xnb.setEnabled(false);
				et_start_time_age.setOnTouchListener(nullTouchListener);
				et_start_time_medic.setOnTouchListener(nullTouchListener);
				et_end_time_age.setOnTouchListener(nullTouchListener);
				et_end_time_medic.setOnTouchListener(nullTouchListener);
				tp_start_time_age_xnb.setOnTouchListener(nullTouchListener);

				btn_submit.setClickable(false);
				btn_submit.setTextColor(getResources()
						.getColor(R.color.grey));
			}
		};
		alertDialog = prepareAlertDialog("您不符合自助核定缴费人员类型.", listener);
		if (alertDialog != null && !alertDialog.isShowing())
			alertDialog.show();
	}

	/**
	 * The success listener keeps the reply so goToPay can use it after the user confirms.
	 */
	private void ShowSuccessDialog(ApprovedResponseData data) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				goToPay(data);
			}
		};
		alertDialog = prepareAlertDialog(
				"恭喜您核定成功，您也可以在【核定缴费查询】功能中查询您的已核定信息.", listener);
		if (alertDialog != null && !alertDialog.isShowing())
			alertDialog.show();
	}

	/**
	 * Confirm resends the request stored in the submit button's tag with its preview field set to
	 * "1". It also sets HD_FLAG to "1" first, so the reply is handled as a final approval. With no
	 * tag nothing is sent.
	 */
	private AlertDialog prepareApprovedDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("核定预览：");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Object obj = btn_submit.getTag();
				// The resident request carries the flag in previewCode, while the other request
				// type uses setPreview; the tag's class follows type, so the cast matches.
				if (obj != null && type.equals("3")) {
					ResidentApprovedMobileReqData data = (ResidentApprovedMobileReqData) obj;
					data.setPreviewCode("1");
					HD_FLAG = "1";
					String uri = getString(R.string.uri_card_byself_query_resident);
					btn_submit.setTag(data);
					sendJsonRequest(uri, data,
							ResidentApprovedResultInfoMobileRspData.class);
				} else if (obj != null) {
					ApprovedMobileReqData data = (ApprovedMobileReqData) obj;
					data.setPreview("1");
					HD_FLAG = "1";
					String uri = getString(R.string.do_paygrades_approved);
					sendJsonRequest(uri, data, ApprovedResponseData.class);
				}
			}
		});
		// Cancelling leaves HD_FLAG at "0"; the next submit builds a fresh request anyway.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder.create();
	}

	@Override
	public void startProgress() {
		progressBar.show();
	}

	@Override
	public void hideProgress() {
		progressBar.dismiss();
	}

	/**
	 * Uses the application context, so the toast does not hold on to the activity.
	 */
	private void ShowMSG(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	// 人员类型选择
	private void chooseType() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择人员类别");
		// Index 0 is only preselected; the item listener fires only when the user taps an entry,
		// so type can still be "9" when OK is pressed.
		builder.setSingleChoiceItems(TypeArr, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						type = (whichButton + 1) + "";
					}
				});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						settingDialog.dismiss();
						// Confirming without tapping an entry keeps "9", which maps to "1",
						// matching the preselected first entry.
						if (type.equals("9"))
							type = "1";
						hideAndShow(type);
						searchLevInfo();
					}
				});
		builder.setCancelable(false);
		settingDialog = builder.create();
		settingDialog.show();
	}

	// 档次查询
	private void searchLevInfo() {
		String uri = getString(R.string.do_paygrades_lev_info);
		PsnGrdLevQueryMobileReqData params = new PsnGrdLevQueryMobileReqData();
		params.setCityCode(cityCode);
		params.setType(type);

		sendJsonRequest(uri, params, PsnGrdLevResponseData.class);
	}

	@Override
	public void doNetworkError(Object r) {
		super.doNetworkError(r);

		// Without this the progress dialog would stay up after a failed request.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * A touch while the dialog is showing neither reopens it nor changes its target field.
	 */
	private void DateDialogShow(int view_id) {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
			click_view_id = view_id;
		}
	}

	private void sendRequest(String previewType) {
		ApprovedMobileReqData req_data = new ApprovedMobileReqData();
		String uri = getString(R.string.do_paygrades_approved);
		req_data.setCityCode(cityCode);
		req_data.setType(type);
		req_data.setPreview(previewType);
		sendJsonRequest(uri, req_data, ApprovedResponseData.class);
	}

	/**
	 * Builds the resident approval request from the session user's id number and the chosen year.
	 * It stores the request in the submit button's tag so the preview dialog can resend it.
	 */
	private void sendResidentRequest(String str_nd, String previewType,
			View button) {
		NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
		ResidentApprovedMobileReqData data = new ResidentApprovedMobileReqData();
		data.setCityCode(cityCode);
		data.setIdno(user.getIdno());
		data.setInsu("38");
		data.setPreviewCode(previewType);
		data.setNd(str_nd);
		button.setTag(data);

		String uri = getString(R.string.uri_card_byself_query_resident);
		sendJsonRequest(uri, data, ResidentApprovedResultInfoMobileRspData.class);
	}

	/**
	 * Returns false so the field still handles the touch itself but no date dialog opens.
	 */
	private View.OnTouchListener nullTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};

	/**
	 * Every touch event, not just the first press, calls DateDialogShow, but the isShowing guard
	 * opens the dialog only once. Returning false keeps the EditText's own touch handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		DateDialogShow(v.getId());
		return false;
	}

	/**
	 * True when both pension dates have text and at least one pension level exists; a null text
	 * counts as filled.
	 */
	private boolean invalidateAge() {
		return (et_start_time_age.getText() == null || !et_start_time_age
				.getText().toString().equals(""))
				&& (et_end_time_age.getText() == null || !et_end_time_age
						.getText().toString().equals(""))
				&& (adpater_age.getResList().size() > 0);
	}

	private boolean invalidateMedic() {
		return (et_end_time_medic.getText() == null || !et_end_time_medic
				.getText().toString().equals(""))
				&& (et_start_time_medic.getText() == null || !et_start_time_medic
						.getText().toString().equals(""))
				&& (adapter_medica.getResList().size() > 0);
	}

	private boolean invalidate() {
		// 灵活就业
		if (type.equals("1") && !invalidateAge() && !invalidateMedic()) {
			new Util().ShowPromptDialog(this, "请至少完善一种险种的核定信息！", null);
			return false;
		}
		// 新农保
		if (type.equals("2")) {
			if (tp_start_time_age_xnb.getText() != null
					&& tp_start_time_age_xnb.getText().toString().equals("")) {
				new Util().ShowPromptDialog(this, "新农保年度不能为空！", null);
				return false;
			}

			// The year field is filled by the date dialog with digits only, so it parses as an
			// integer.
			String _time = tp_start_time_age_xnb.getText().toString();
			int time_temp = Integer.parseInt(_time);
			if (time_temp < 2005) {
				new Util().ShowPromptDialog(this, "新农保年度不能选择2005年之前！", null);
				return false;
			}

			// The allowed years run from the last payment year up to the current year, never below
			// 2005. An empty last-payment label falls back to 2005, so the range becomes 2005 to
			// the current year.
			int year_now = Integer.parseInt(sdf.format(new Date()));
			int last_pay_time;
			String last_pay = et_last_pay_time_age_xnb.getText().toString();
			if (last_pay != null && !last_pay.equals(""))
				last_pay_time = Integer.parseInt(last_pay);
			else
				last_pay_time = 2005;
			if (time_temp > year_now || time_temp < last_pay_time) {
				new Util().ShowPromptDialog(this,
						"所选年度不能早于最后缴费年度，不能晚于当前年度", null);
				return false;
			}
			// The xnb spinner must have at least one level to choose from.
			if (adapter_xnb.getResList().size() <= 0) {
				new Util().ShowPromptDialog(this, "缴费档次不能为空！", null);
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_NM_MAIN_menu:
			finish();
			break;
		// Opens the shared date dialog aimed at the resident year label.
		case R.id.tv_value_time_select:// 选择核定年度
			DateDialogShow(R.id.tv_value_time_select);
			break;
		case R.id.tv_title_notice:// 查看核定须知
			toastMessage("核定须知");
			break;
		case R.id.btn_submit:// 核定预览
			if (invalidate()) {
				// 城乡居保
				if (type.equals("3")) {
					// The resident path needs only the chosen year; it does not use the level
					// spinners or date fields.
					String str_nd = tv_value_time_select.getText().toString();
					if (str_nd != null && !str_nd.equals("")) {
						// Every resident submit starts again as a preview.
						sendResidentRequest(str_nd, HD_FLAG = "0", view);
					} else {
						toastMessage("核定年度不能为空！");
					}
					break;
				}

				String uri = getString(R.string.do_paygrades_approved);
				ApprovedMobileReqData req_data = new ApprovedMobileReqData();
				req_data.setCityCode(cityCode);
				req_data.setType(type);
				// HD_FLAG is set before sending so refreshView treats the reply as a preview.
				HD_FLAG = "0";
				req_data.setPreview(HD_FLAG);
				// The tag is the map written by onItemSelected; without it the level stays the
				// placeholder "null".
				Object obj = sp_dangc_age.getTag();
				// 灵活就业
				if (type.equals("1")) {
					// Every field gets the "null" placeholder first, so a section left empty still
					// sends a value.
					req_data.setPensionlevel("null");
					req_data.setMedicallevel("null");
					if (obj != null) {
						String lev = (String) ((Map<String, String>) obj)
								.get("key");
						// An empty key, from a spinner with no levels, is sent as "null" as well.
						if (lev == null || lev.equals(""))
							lev = "null";
						req_data.setPensionlevel(lev);
					}

					obj = sp_dangc_medic.getTag();
					if (obj != null) {
						String lev = (String) ((Map<String, String>) obj)
								.get("key");
						if (lev == null || lev.equals(""))
							lev = "null";
						req_data.setMedicallevel(lev);
					}
					req_data.setXnblevel("null");
					req_data.setXnbyear("null");

					req_data.setMedicalstarttime(getEditTextValue(et_start_time_medic));
					req_data.setMedicalendtime(getEditTextValue(et_end_time_medic));
					req_data.setPensionstarttime(getEditTextValue(et_start_time_age));
					req_data.setPensionendtime(getEditTextValue(et_end_time_age));

				}
				// 新农保
				if (type.equals("2")) {
					req_data.setMedicallevel("null");
					req_data.setPensionlevel("null");
					req_data.setMedicalstarttime("null");
					req_data.setMedicalendtime("null");
					req_data.setPensionstarttime("null");
					req_data.setPensionendtime("null");
					// invalidate has already accepted this text as a year of at least 2005, so it
					// has at least four characters to take.
					if (tp_start_time_age_xnb.getText() != null)
						req_data.setXnbyear(tp_start_time_age_xnb.getText()
								.toString().substring(0, 4));
					obj = sp_dangc_age_xnb.getTag();
					if (obj != null)
						req_data.setXnblevel((String) ((Map<String, String>) obj)
								.get("key"));
				}
				// The request is kept on the button so the preview dialog's confirm can resend it
				// with the final flag.
				view.setTag(req_data);
				sendJsonRequest(uri, req_data, ApprovedResponseData.class);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the field text, or "null" when the field is empty.
	 */
	private String getEditTextValue(EditText et) {
		String _value = "null";
		if (et != null)
			_value = et.getText().toString();
		if (_value.equals("") || _value == null)
			_value = "null";
		return _value;
	}

	/**
	 * Stores the selected level's scheme number as "key" and its scheme text as "value" in the
	 * spinner's tag. With an empty list both stay "".
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		Map<String, String> m = new HashMap<String, String>();
		String key = "", value = "";
		switch (parent.getId()) {
		case R.id.sp_dangc_age:
			List<LevEntry> lst = adpater_age.getResList();
			if (lst.size() > 0 && lst.get(pos) != null) {
				key = lst.get(pos).getFeeschemeno();
				value = lst.get(pos).getFeescheme();
			}
			m.put("key", key);
			m.put("value", value);
			parent.setTag(m);
			break;
		case R.id.sp_dangc_medic:
			List<LevEntry> lst_medic = adapter_medica.getResList();
			if (lst_medic.size() > 0 && lst_medic.get(pos) != null) {
				key = lst_medic.get(pos).getFeeschemeno();
				value = lst_medic.get(pos).getFeescheme();
			}
			m.put("key", key);
			m.put("value", value);
			parent.setTag(m);
			break;
		case R.id.sp_dangc_age_xnb:
			List<LevEntry> lst_xnb = adapter_xnb.getResList();
			if (lst_xnb.size() > 0 && lst_xnb.get(pos) != null) {
				key = lst_xnb.get(pos).getFeeschemeno();
				value = lst_xnb.get(pos).getFeescheme();
			}
			m.put("key", key);
			m.put("value", value);
			parent.setTag(m);
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	// 档次Adapter
	private class SpinnerAdapter extends BaseAdapter {
		private int pos;
		private Context ctx;
		private List<LevEntry> re_list;

		public SpinnerAdapter(Context context, List<LevEntry> list) {
			ctx = context;
			re_list = list;
		}

		@Override
		public int getCount() {
			return re_list.size();
		}

		@Override
		public Object getItem(int position) {
			return re_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public List<LevEntry> getResList() {
			return re_list;
		}

		/**
		 * A new row is inflated on every call, and BaseAdapter's drop-down view also comes from
		 * here, so list and drop-down show the same scheme text.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = LayoutInflater.from(ctx).inflate(
					R.layout.paygrades_spinner_item, null);
			if (view != null) {
				TextView _TextView1 = (TextView) view
						.findViewById(R.id.textView1);
				_TextView1.setText(re_list.get(position).getFeescheme());
			}
			return view;
		}
	}

	// 日历dialog
	public class DateDialog extends AlertDialog {
		private DatePicker dPicker_time;
		private Button btn_query_condition_ok;
		private String choose_year;
		private String choose_month;

		public DateDialog(Context context, int theme) {
			super(context, theme);
		}

		public DateDialog(Context context) {
			super(context);
		}

		/**
		 * Runs once, on the first show, so the picker starts at today and the choice to hide the
		 * month column uses the type at that moment.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try {
				setContentView(R.layout.choose_date_dialog);
				dPicker_time = (DatePicker) findViewById(R.id.dPicker_time);
				btn_query_condition_ok = (Button) findViewById(R.id.btn_query_condition_ok);
				btn_query_condition_ok
						.setOnClickListener(btn_query_condition_okClickListener);
				Calendar c = Calendar.getInstance();
				int myear = c.get(Calendar.YEAR);
				int mmonth = c.get(Calendar.MONTH);
				int mday = c.get(Calendar.DAY_OF_MONTH);
				// mcalendar changes only through this listener, so pressing OK without scrolling
				// keeps whatever mcalendar already held.
				dPicker_time.init(myear, mmonth, mday, pickerChangedListener);
				if (dPicker_time != null) {
					// 隐藏日的选择
					((ViewGroup) ((ViewGroup) dPicker_time.getChildAt(0))
							.getChildAt(0)).getChildAt(2)
							.setVisibility(View.GONE);
					// 新农保只选年度，隐藏月的选择
					if (type.equals("2")) {
						((ViewGroup) ((ViewGroup) dPicker_time.getChildAt(0))
								.getChildAt(0)).getChildAt(1)
								.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
			}

		}

		DatePicker.OnDateChangedListener pickerChangedListener = new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				mcalendar.set(year, monthOfYear, dayOfMonth);
			}
		};

		/**
		 * Writes the picked year, or year plus month, into the field that opened the dialog, then
		 * closes it.
		 */
		private android.view.View.OnClickListener btn_query_condition_okClickListener = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					choose_year = "" + mcalendar.get(Calendar.YEAR);
					// Calendar months start at 0 and are padded to two digits, so month index 2
					// becomes "03".
					int mmonth = mcalendar.get(Calendar.MONTH) + 1;
					if (mmonth >= 10)
						choose_month = mmonth + "";
					else
						choose_month = "0" + mmonth;
					switch (click_view_id) {
					case R.id.tv_value_time_select:
						tv_value_time_select.setText(choose_year);
						break;
					case R.id.et_start_time_age:
						et_start_time_age.setText(choose_year + choose_month);
						break;
					case R.id.et_start_time_medic:
						et_start_time_medic.setText(choose_year + choose_month);
						break;
					case R.id.et_end_time_age:
						et_end_time_age.setText(choose_year + choose_month);
						break;
					case R.id.et_end_time_medic:
						et_end_time_medic.setText(choose_year + choose_month);
						break;
					case R.id.tp_start_time_age_xnb:
						tp_start_time_age_xnb.setText(choose_year);
						break;
					case R.id.tp_end_time_age_xnb:
						tp_end_time_age_xnb.setText(choose_year);
						break;
					default:
						break;
					}
					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
				} catch (Exception e) {
				}

			}
		};
	}

	// 获取核定返回信息
	private String getMsg(ApprovedResponseData data) {
		List<ApprovedEntity> list = data.getList();
		String msg = "";
		double total_fee = 0, medic_fee = 0;
		String time_age = "";
		String time_start_age;
		String time_end_age;
		String time_medica = "";
		String time_start_medica;
		String time_end_medica;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getMedicalpayable() != null
					&& !list.get(i).getMedicalpayable().equals(""))
				medic_fee += Double.parseDouble(list.get(i).getMedicalpayable());
			if (list.get(i).getPensionpayable() != null
					&& !list.get(i).getPensionpayable().equals(""))
				total_fee += Double
						.parseDouble(list.get(i).getPensionpayable());
			time_start_medica = list.get(i).getMedicalstarttime();
			time_end_medica = list.get(i).getMedicalendtime();
			// Joining two null times still gives a non-empty string, so a section appears whenever
			// the list has an entry.
			time_medica = time_start_medica + "-" + time_end_medica;
			time_start_age = list.get(i).getPensionstarttime();
			time_end_age = list.get(i).getPensionendtime();
			time_age = time_start_age + "-" + time_end_age;
			String time_all = time_medica + "/" + time_age;
			if (time_medica.equals("-") || time_age.equals("-"))
				continue;
		}
		if (time_age != null && !time_age.equals("")) {
			msg = msg + "养老保险\n";
			msg = msg + "缴费基数：" + "\n";
			msg = msg + "缴费总额：" + total_fee + "\n";
			msg = msg + "缴费时间段：" + time_age + "\n";
		}
		if (time_medica != null && !time_medica.equals("")) {
			msg = msg + "医疗保险\n";
			msg = msg + "缴费基数：" + "\n";
			msg = msg + "缴费总额：" + medic_fee + "\n";
			msg = msg + "缴费时间段：" + time_medica + "\n";
		}
		return msg;
	}

	// 城乡居保用相关事件和类
	private void searchResidentBaseInfo() {
		String uri = getString(R.string.uri_card_byself_query_residentapprovedinfo);
		ResidentApprovedResultInfoMobileReqData params = new ResidentApprovedResultInfoMobileReqData();
		NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
		params.setCityCode(cityCode);
		params.setIdno(user.getIdno());

		sendJsonRequest(uri, params, ResidentApprovedBaseInfoRspData.class);
	}

	/**
	 * An empty or missing list only shows a toast and leaves the labels as they were.
	 */
	private void setResidentBaseInfo(ResidentApprovedBaseInfoRspData data) {
		List<ResidentApprovedBaseInfoEntry> list = data.getList();
		if (list == null || list.size() == 0) {
			ShowMSG("获取数据失败！");
		} else {
			ResidentApprovedBaseInfoEntry da = list.get(0);
			tv_value_center.setText(da.getInsurancecenter());
			tv_value_now.setText(sdf.format(new Date()) + "年");
			tv_value_last.setText(da.getLastyear() + "年");
		}

	}

}

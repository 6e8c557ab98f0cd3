/*
 * Runs a two-round resident approval in one screen. initData first loads the insurance center and
 * last paid year for the user's city code and ID number. Pressing OK then sends a preview request,
 * and a successful preview opens a dialog whose OK resends the same request object with its
 * preview code set to "1". HD_FLAG is shared by onClick, the dialog and doResponse, and tells
 * doResponse which round a ResidentApprovedResultInfoMobileRspData reply answers. The button's tag
 * carries the request between the two rounds, and DateDialog writes the chosen year into
 * et_time_jm.
 */
package com.neusoft.simobile.simplestyle.head.si.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedBaseInfoEntry;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedBaseInfoRspData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedEntity;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedResultInfoMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ResidentApprovedResultInfoMobileRspData;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;

import ivy.android.core.context.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 城乡居保核定：显示参保机构和最后缴费年度，选择核定年度后先预览再核定，成功后打开核定凭证。
 */
public class ResidentPaymentActivity extends CustomNetworkFrameActivity implements IBaseActivity,
		View.OnClickListener, View.OnTouchListener {

	private TextView tv_value_center, tv_value_now, tv_value_last;
	private EditText et_time_jm;
	private ImageButton btn_back;
	private TextView btn_ok;
	private String cityCode;
	private String idno;
	private ProgressDialog progressBar;
	/**
	 * Created once in initData and reused, so the picker keeps its last date between openings.
	 */
	private DateDialog dialog;
	/**
	 * Shared with DateDialog: the picker writes every change into it, and only its YEAR is read
	 * back, so the month and day picked never reach a request.
	 */
	private Calendar mcalendar;
	// 核定标志：0-核定预览 1-核定
	private String HD_FLAG = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run first, because initEvent and initData both use the views it looks up,
		// and initData also sends the first request.
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_simplestyle_paygrade_jm);
		tv_value_center = (TextView) findViewById(R.id.tv_value_center);
		tv_value_now = (TextView) findViewById(R.id.tv_value_now);
		tv_value_last = (TextView) findViewById(R.id.tv_value_last);
		et_time_jm = (EditText) findViewById(R.id.et_time_jm);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_ok = (TextView) findViewById(R.id.btn_ok);
	}

	@Override
	public void initEvent() {
		btn_back.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		et_time_jm.setOnTouchListener(this);
	}

	@Override
	public void initData() {
		// Created before the request at the end of this method, because startProgress shows it as
		// soon as the request starts.
		progressBar = new ProgressDialog(this);
		progressBar.setTitle(getString(R.string.alert_title_normal));
		progressBar.setMessage(getString(R.string.query_message_normal));
		mcalendar = Calendar.getInstance();
		dialog = new DateDialog(this);
		// Not cancelable, so back does not close the picker and its own OK button is the only way
		// out; that button always writes a year.
		dialog.setCancelable(false);
		// Shows the device's current year as four digits followed by 年.
		tv_value_now.setText(new SimpleDateFormat("yyyy").format(new Date()) + "年");

		// Any exception from the lookup, such as get(0) on an empty result, and likewise a null or
		// empty code, ends in the literal text "null", which is then sent as the city code.
		try {
			cityCode = RegionHelper.getCityCodeByInsu(this, "3").get(0).getCityCodeList();
		} catch (Exception e) {
			cityCode = "null";
		}
		if (cityCode == null || cityCode.equals("")) {
			cityCode = "null";
		}
		NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
		// With no saved user the ID number is also the text "null".
		idno = user == null ? "null" : user.getIdno();

		ResidentApprovedResultInfoMobileReqData params = new ResidentApprovedResultInfoMobileReqData();
		params.setCityCode(cityCode);
		params.setIdno(idno);
		// The reply comes back to doResponse as ResidentApprovedBaseInfoRspData, which is how that
		// method tells it apart from the approval replies.
		sendJsonRequest(getString(R.string.uri_card_byself_query_residentapprovedinfo), params,
				ResidentApprovedBaseInfoRspData.class);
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
	public void doNetworkError(Object errorMessage) {
		super.doNetworkError(errorMessage);
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	@Override
	public void doResponse(Object result) {
		super.doResponse(result);
		// Both requests return through this one callback, so it dispatches on the reply's class.
		if (result instanceof ResidentApprovedBaseInfoRspData) {
			List<ResidentApprovedBaseInfoEntry> list = ((ResidentApprovedBaseInfoRspData) result).getList();
			if (list == null || list.isEmpty()) {
				Toast.makeText(this, "获取数据失败！", Toast.LENGTH_LONG).show();
			} else {
				// Only the first entry is shown; any further entries are ignored.
				tv_value_center.setText(list.get(0).getInsurancecenter());
				tv_value_last.setText(list.get(0).getLastyear() + "年");
			}
		}
		if (result instanceof ResidentApprovedResultInfoMobileRspData) {
			ResidentApprovedResultInfoMobileRspData data = (ResidentApprovedResultInfoMobileRspData) result;
			List<ResidentApprovedEntity> list = data.getList();
			// 以最后一条的返回码为准
			String appcode = "";
			String errormsg = "";
			// Sums paymoney over all entries. An amount that is null or not a number throws inside
			// the try and adds nothing; for example "12.5", "x" and "30" give 42.5.
			double total = 0;
			if (list != null) {
				for (ResidentApprovedEntity entity : list) {
					appcode = entity.getPrm_appcode();
					errormsg = entity.getPrm_errormsg();
					try {
						total += Double.parseDouble(entity.getPaymoney());
					} catch (Exception e) {
					}
				}
			}
			// A null or empty list leaves appcode as "", so it counts as a failure; a null
			// errormsg is left out of the text.
			if (!"0".equals(appcode)) {
				Toast.makeText(this, "核定失败！" + (errormsg == null ? "" : errormsg), Toast.LENGTH_LONG).show();
			} else if (HD_FLAG.equals("0")) {
				prepareApprovedDialog("您本次核定的社保缴费金额合计：" + total + "元,缴费年度"
						+ et_time_jm.getText().toString() + "。是否继续进行核定？").show();
			} else {
				// After the confirmed round, the whole reply goes to PayPzActivity under "data"
				// inside a nested bundle, with type "jm". This screen then finishes, so back does
				// not return to it.
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("type", "jm");
				b.putSerializable("data", data);
				intent.putExtra("data", b);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(this, PayPzActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Opens the picker on finger-up only, and only if it is not already showing. Returning
		// false lets the EditText still handle the touch.
		if (event.getAction() == MotionEvent.ACTION_UP && dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_ok:
			String nd = et_time_jm.getText() == null ? "" : et_time_jm.getText().toString().trim();
			if (nd.equals("")) {
				Toast.makeText(this, "核定年度不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			// 每次提交都从预览开始
			HD_FLAG = "0";
			ResidentApprovedMobileReqData data = new ResidentApprovedMobileReqData();
			data.setCityCode(cityCode);
			data.setIdno(idno);
			// The same insurance code "38" is sent in both rounds, because the dialog reuses this
			// object.
			data.setInsu("38");
			data.setPreviewCode(HD_FLAG);
			data.setNd(nd);
			// v is btn_ok here. The request is stored on it so the preview dialog can resend the
			// very same object; each press replaces the stored request.
			v.setTag(data);
			sendJsonRequest(getString(R.string.uri_card_byself_query_resident), data,
					ResidentApprovedResultInfoMobileRspData.class);
			break;
		default:
			break;
		}
	}

	/**
	 * A new dialog is built for each preview. Cancel only closes it and leaves HD_FLAG at "0", so
	 * the next OK press starts again with a preview.
	 */
	private AlertDialog prepareApprovedDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("核定预览：");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Object tag = btn_ok.getTag();
				if (tag != null) {
					ResidentApprovedMobileReqData data = (ResidentApprovedMobileReqData) tag;
					// Both changes must happen before sending. doResponse reads HD_FLAG when the
					// reply arrives and treats "1" as the final approval.
					data.setPreviewCode("1");
					HD_FLAG = "1";
					sendJsonRequest(getString(R.string.uri_card_byself_query_resident), data,
							ResidentApprovedResultInfoMobileRspData.class);
				}
			}
		});
		builder.setNegativeButton("取消", null);
		return builder.create();
	}

	// 年度选择弹框
	public class DateDialog extends AlertDialog {
		private DatePicker dPicker_time;

		public DateDialog(Context context) {
			super(context);
		}

		/**
		 * Builds the content when the dialog is first created, starting the picker from mcalendar.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.choose_date_dialog);
			dPicker_time = (DatePicker) findViewById(R.id.dPicker_time);
			Button btn_query_condition_ok = (Button) findViewById(R.id.btn_query_condition_ok);
			dPicker_time.init(mcalendar.get(Calendar.YEAR), mcalendar.get(Calendar.MONTH),
					mcalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							mcalendar.set(year, monthOfYear, dayOfMonth);
						}
					});
			btn_query_condition_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the year is written, so the field holds the picked year as digits and
					// nothing else.
					et_time_jm.setText(mcalendar.get(Calendar.YEAR) + "");
					dismiss();
				}
			});
		}
	}
}

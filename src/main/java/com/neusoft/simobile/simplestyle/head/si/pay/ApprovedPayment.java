/*
 * Loads the contribution levels on start, splits them across three spinners, and collects a level
 * plus a start and end month for each selected insurance type. Submitting is two-phase: btn_ok
 * builds a request with preview "0" and stores it as its own tag; a successful preview reply opens
 * a totals dialog, and confirming resends that stored request with preview "1". HD_FLAG records
 * which phase a reply belongs to, so doResponse either shows the dialog or opens PayPzActivity and
 * finishes. One DateDialog serves all six month fields through dateTarget.
 */
package com.neusoft.simobile.simplestyle.head.si.pay;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedEntity;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResponseData;
import com.neusoft.simobile.newstyle.paygrades.data.LevEntry;
import com.neusoft.simobile.newstyle.paygrades.data.PsnGrdLevQueryMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PsnGrdLevResponseData;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 灵活就业核定：养老、医疗、失业中在上一页勾选的险种，各选档次和起止年月(yyyyMM)，先预览再核定，
 * 成功后打开核定凭证。
 */
public class ApprovedPayment extends CustomNetworkFrameActivity implements IBaseActivity,
		View.OnClickListener, View.OnTouchListener {

	private static final String TYPE_LH = "1";

	private TextView tv_cbjg, tv_dqnd;
	private TextView tv_last_pay_time_age, tv_last_pay_time_medic, tv_last_pay_time_sy;
	private LinearLayout layout_age, layout_medical, layout_sy;
	private Spinner sp_dangc_age, sp_dangc_medic, sp_dangc_sy;
	private EditText et_start_time_age, et_end_time_age, et_start_time_medic,
			et_end_time_medic, et_start_time_sy, et_end_time_sy;
	private ImageButton btn_back;
	private TextView btn_ok;

	/**
	 * Read once from the starting intent; they decide which sections are visible, which are
	 * validated, which request fields carry real values and which appear in the preview text.
	 */
	private boolean ck_yanglao, ck_yl, ck_sy;
	/**
	 * Each list is the backing list of its SpinnerAdapter, so a spinner position is an index into
	 * the matching list; levelOf relies on this.
	 */
	private List<LevEntry> list_age, list_medic, list_sy;
	private SpinnerAdapter adapter_age, adapter_medic, adapter_sy;
	private String cityCode;
	private ProgressDialog progressBar;
	private DateDialog dialog;
	/**
	 * The month field most recently touched; the shared DateDialog writes its result here, so it
	 * must be set before the dialog is shown.
	 */
	private EditText dateTarget;
	/**
	 * Holds the picked date across all six fields; the picker is initialised from it only on the
	 * dialog's first show, after which the picker keeps its own position and the calendar follows
	 * every change.
	 */
	private Calendar mcalendar;
	// 核定标志：0-核定预览 1-核定
	private String HD_FLAG = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initEvent needs the views found by initView, and initData sets adapters
		// on them and sends the first request.
		initView();
		initEvent();
		initData();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_simplestyle_paygrade_lh);
		tv_cbjg = (TextView) findViewById(R.id.tv_cbjg);
		tv_dqnd = (TextView) findViewById(R.id.tv_dqnd);
		layout_age = (LinearLayout) findViewById(R.id.layout_age);
		layout_medical = (LinearLayout) findViewById(R.id.layout_medical);
		layout_sy = (LinearLayout) findViewById(R.id.layout_sy);
		tv_last_pay_time_age = (TextView) findViewById(R.id.tv_last_pay_time_age);
		tv_last_pay_time_medic = (TextView) findViewById(R.id.tv_last_pay_time_medic);
		tv_last_pay_time_sy = (TextView) findViewById(R.id.tv_last_pay_time_sy);
		sp_dangc_age = (Spinner) findViewById(R.id.sp_dangc_age);
		sp_dangc_medic = (Spinner) findViewById(R.id.sp_dangc_medic);
		sp_dangc_sy = (Spinner) findViewById(R.id.sp_dangc_sy);
		et_start_time_age = (EditText) findViewById(R.id.et_start_time_age);
		et_end_time_age = (EditText) findViewById(R.id.et_end_time_age);
		et_start_time_medic = (EditText) findViewById(R.id.et_start_time_medic);
		et_end_time_medic = (EditText) findViewById(R.id.et_end_time_medic);
		et_start_time_sy = (EditText) findViewById(R.id.et_start_time_sy);
		et_end_time_sy = (EditText) findViewById(R.id.et_end_time_sy);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_ok = (TextView) findViewById(R.id.btn_ok);
	}

	@Override
	public void initEvent() {
		btn_back.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		et_start_time_age.setOnTouchListener(this);
		et_end_time_age.setOnTouchListener(this);
		et_start_time_medic.setOnTouchListener(this);
		et_end_time_medic.setOnTouchListener(this);
		et_start_time_sy.setOnTouchListener(this);
		et_end_time_sy.setOnTouchListener(this);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Missing extras default to false; with all three false every section is hidden and
		// validate refuses every submission.
		ck_yanglao = intent.getBooleanExtra("ck_yanglao", false);
		ck_yl = intent.getBooleanExtra("ck_yl", false);
		ck_sy = intent.getBooleanExtra("ck_sy", false);
		layout_age.setVisibility(ck_yanglao ? View.VISIBLE : View.GONE);
		layout_medical.setVisibility(ck_yl ? View.VISIBLE : View.GONE);
		layout_sy.setVisibility(ck_sy ? View.VISIBLE : View.GONE);

		list_age = new ArrayList<LevEntry>();
		list_medic = new ArrayList<LevEntry>();
		list_sy = new ArrayList<LevEntry>();
		// The adapters keep these exact list objects, so setLevelData adds into them and notifies
		// instead of replacing them.
		adapter_age = new SpinnerAdapter(this, list_age);
		adapter_medic = new SpinnerAdapter(this, list_medic);
		adapter_sy = new SpinnerAdapter(this, list_sy);
		sp_dangc_age.setAdapter(adapter_age);
		sp_dangc_medic.setAdapter(adapter_medic);
		sp_dangc_sy.setAdapter(adapter_sy);

		progressBar = new ProgressDialog(this);
		progressBar.setTitle(getString(R.string.alert_title_normal));
		progressBar.setMessage(getString(R.string.query_message_normal));
		mcalendar = Calendar.getInstance();
		dialog = new DateDialog(this);
		// Back presses and outside taps do not close it; only its OK button dismisses it, after
		// writing a value.
		dialog.setCancelable(false);

		// Any exception here, such as an empty result making get(0) fail, and an empty value both
		// fall back to the literal string "null", the same placeholder used for unset request
		// fields.
		try {
			cityCode = RegionHelper.getCityCodeByInsu(this, "3").get(0).getCityCodeList();
		} catch (Exception e) {
			cityCode = "null";
		}
		if (cityCode == null || cityCode.equals("")) {
			cityCode = "null";
		}
		PsnGrdLevQueryMobileReqData params = new PsnGrdLevQueryMobileReqData();
		params.setCityCode(cityCode);
		params.setType(TYPE_LH);
		// The PsnGrdLevResponseData reply is handled in doResponse, which passes it to
		// setLevelData.
		sendJsonRequest(getString(R.string.do_paygrades_lev_info), params, PsnGrdLevResponseData.class);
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
		// Dismisses the progress dialog only if it is still showing, after the base handling has
		// run.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	@Override
	public void doResponse(Object result) {
		super.doResponse(result);
		if (result instanceof PsnGrdLevResponseData) {
			setLevelData((PsnGrdLevResponseData) result);
		}
		if (result instanceof ApprovedResponseData) {
			ApprovedResponseData data = (ApprovedResponseData) result;
			// Any appcode other than "0", including null, shows the server's error text and leaves
			// the form as it is, so the user can correct it and submit again.
			if (!"0".equals(data.getPrm_appcode())) {
				new Util().ShowPromptDialog(this, data.getPrm_errormsg(), null);
			} else if (HD_FLAG.equals("0")) {
				AlertDialog approvedDialog = prepareApprovedDialog(getMsg(data));
				approvedDialog.show();
			} else {
				// HD_FLAG "1": the confirmed approval succeeded, so the whole reply goes to
				// PayPzActivity inside a Bundle under "data", tagged with type "linghuo", and this
				// screen closes.
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putString("type", "linghuo");
				b.putSerializable("data", data);
				intent.putExtra("data", b);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(this, PayPzActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	/** 档次按险种编码前两位分到三个下拉框：11 养老、31 医疗、21 失业 */
	private void setLevelData(PsnGrdLevResponseData data) {
		tv_cbjg.setText(data.getInsurancecenter());
		tv_dqnd.setText(new SimpleDateFormat("yyyy").format(new Date()) + "年");
		tv_last_pay_time_age.setText(data.getPensionlastfeedate());
		tv_last_pay_time_medic.setText(data.getMedicallastfeedate());
		tv_last_pay_time_sy.setText(data.getUnemplastfeedate());
		// With no level list every spinner stays empty, and validate then rejects each selected
		// type because complete requires at least one level.
		if (data.getList() == null) {
			return;
		}
		for (LevEntry entry : data.getList()) {
			String insu = entry.getInsu();
			// Codes shorter than two characters cannot be classified and are skipped; any other
			// prefix is dropped too, so an entry with insu "1101" lands in list_age while one
			// starting "41" appears in no spinner.
			if (insu == null || insu.length() < 2) {
				continue;
			}
			String insu_str = insu.substring(0, 2);
			if (insu_str.equals("11")) {
				list_age.add(entry);
			} else if (insu_str.equals("31")) {
				list_medic.add(entry);
			} else if (insu_str.equals("21")) {
				list_sy.add(entry);
			}
		}
		adapter_age.notifyDataSetChanged();
		adapter_medic.notifyDataSetChanged();
		adapter_sy.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP opens the picker, and only when it is not already open, so one tap opens
		// it once.
		if (event.getAction() == MotionEvent.ACTION_UP && dialog != null && !dialog.isShowing()) {
			dateTarget = (EditText) v;
			dialog.show();
		}
		// Returning false leaves the event unconsumed, so the field's own touch handling still
		// runs.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_ok:
			// Nothing is sent until every selected type has a level list and an ordered month
			// range.
			String msg = validate();
			if (msg != null) {
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				return;
			}
			ApprovedMobileReqData req_data = new ApprovedMobileReqData();
			req_data.setCityCode(cityCode);
			req_data.setType(TYPE_LH);
			// Each submit starts a new preview, so a reply after an earlier confirmation is not
			// mistaken for the final approval.
			HD_FLAG = "0";
			req_data.setPreview(HD_FLAG);
			req_data.setXnblevel("null");
			req_data.setXnbyear("null");
			// 未勾选的险种按服务端约定传字符串"null"
			req_data.setPensionlevel(ck_yanglao ? levelOf(sp_dangc_age, list_age) : "null");
			req_data.setPensionstarttime(ck_yanglao ? textOf(et_start_time_age) : "null");
			req_data.setPensionendtime(ck_yanglao ? textOf(et_end_time_age) : "null");
			req_data.setMedicallevel(ck_yl ? levelOf(sp_dangc_medic, list_medic) : "null");
			req_data.setMedicalstarttime(ck_yl ? textOf(et_start_time_medic) : "null");
			req_data.setMedicalendtime(ck_yl ? textOf(et_end_time_medic) : "null");
			req_data.setUnemplevel(ck_sy ? levelOf(sp_dangc_sy, list_sy) : "null");
			req_data.setUnempstarttime(ck_sy ? textOf(et_start_time_sy) : "null");
			req_data.setUnempendtime(ck_sy ? textOf(et_end_time_sy) : "null");
			// 预览对话框确认时重发同一请求
			v.setTag(req_data);
			sendJsonRequest(getString(R.string.do_paygrades_approved), req_data, ApprovedResponseData.class);
			break;
		default:
			break;
		}
	}

	/** 返回第一条不完整的提示，全部完整时返回null */
	private String validate() {
		if (!ck_yanglao && !ck_yl && !ck_sy) {
			return "请至少选择一项来进行缴费核定！";
		}
		// Checks run in the order pension, medical, unemployment, and only the first failure is
		// reported.
		if (ck_yanglao && !complete(list_age, et_start_time_age, et_end_time_age)) {
			return "请完善养老保险的档次和缴费起止年月！";
		}
		if (ck_yl && !complete(list_medic, et_start_time_medic, et_end_time_medic)) {
			return "请完善医疗保险的档次和缴费起止年月！";
		}
		if (ck_sy && !complete(list_sy, et_start_time_sy, et_end_time_sy)) {
			return "请完善失业保险的档次和缴费起止年月！";
		}
		return null;
	}

	/**
	 * Complete means the type has at least one level and both months are filled; months from the
	 * date dialog are yyyyMM text of equal length, so string order matches time order, a start
	 * later than the end gives compareTo above zero and fails, and equal months pass.
	 */
	private boolean complete(List<LevEntry> levels, EditText start, EditText end) {
		String s = textOf(start);
		String e = textOf(end);
		return levels.size() > 0 && !s.equals("null") && !e.equals("null") && s.compareTo(e) <= 0;
	}

	private String textOf(EditText et) {
		// Trims the text and maps an empty field to the string "null", the same placeholder the
		// request uses, so a field holding only spaces becomes "null".
		String value = et.getText() == null ? "" : et.getText().toString().trim();
		return value.equals("") ? "null" : value;
	}

	private String levelOf(Spinner sp, List<LevEntry> levels) {
		// The spinner gives -1 when nothing is selected; that, an index outside the list or a
		// missing scheme number all yield "null".
		int pos = sp.getSelectedItemPosition();
		if (pos < 0 || pos >= levels.size() || levels.get(pos).getFeeschemeno() == null) {
			return "null";
		}
		// Sends the scheme number, while the spinner row shows the scheme name.
		return levels.get(pos).getFeeschemeno();
	}

	// 预览信息：每个险种分别合计应缴金额并显示缴费时间段
	private String getMsg(ApprovedResponseData data) {
		// Each type's payable amounts are summed over all reply entries, with unparsable or
		// missing values counted as 0: pension amounts "100.5" and "200" give 300.5.
		double age = 0, medic = 0, sy = 0;
		String time_age = "", time_medic = "", time_sy = "";
		List<ApprovedEntity> list = data.getList();
		if (list != null) {
			for (ApprovedEntity e : list) {
				age += toDouble(e.getPensionpayable());
				medic += toDouble(e.getMedicalpayable());
				sy += toDouble(e.getUnemppayable());
				// The time range shown for a type comes from the last entry with a non-empty start
				// for that type.
				if (e.getPensionstarttime() != null && !e.getPensionstarttime().equals("")) {
					time_age = e.getPensionstarttime() + "-" + e.getPensionendtime();
				}
				if (e.getMedicalstarttime() != null && !e.getMedicalstarttime().equals("")) {
					time_medic = e.getMedicalstarttime() + "-" + e.getMedicalendtime();
				}
				if (e.getUnempstarttime() != null && !e.getUnempstarttime().equals("")) {
					time_sy = e.getUnempstarttime() + "-" + e.getUnempendtime();
				}
			}
		}
		StringBuilder msg = new StringBuilder();
		if (ck_yanglao) {
			// Amounts are appended as doubles, so a whole sum such as 300 prints as "300.0".
			msg.append("养老保险\n缴费总额：").append(age).append("元\n缴费时间段：").append(time_age).append("\n");
		}
		if (ck_yl) {
			msg.append("医疗保险\n缴费总额：").append(medic).append("元\n缴费时间段：").append(time_medic).append("\n");
		}
		if (ck_sy) {
			msg.append("失业保险\n缴费总额：").append(sy).append("元\n缴费时间段：").append(time_sy).append("\n");
		}
		msg.append("合计：").append(age + medic + sy).append("元。是否继续进行核定？");
		return msg.toString();
	}

	private double toDouble(String value) {
		try {
			// parseDouble throws on null and on malformed text; both are caught here, so the sum
			// counts such values as zero.
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	private AlertDialog prepareApprovedDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("核定预览：");
		builder.setMessage(msg);
		// Confirming reuses the request stored on btn_ok and switches both it and HD_FLAG to "1"
		// before sending, so the reply is routed to the PayPzActivity branch of doResponse.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Object tag = btn_ok.getTag();
				// The tag is null only if btn_ok never submitted; then confirming sends nothing.
				if (tag != null) {
					ApprovedMobileReqData data = (ApprovedMobileReqData) tag;
					data.setPreview("1");
					HD_FLAG = "1";
					sendJsonRequest(getString(R.string.do_paygrades_approved), data, ApprovedResponseData.class);
				}
			}
		});
		// Cancelling sends nothing and leaves HD_FLAG at "0", so the next submit starts again with
		// a preview.
		builder.setNegativeButton("取消", null);
		return builder.create();
	}

	/**
	 * Each spinner row shows the scheme name of the LevEntry at that position; BaseAdapter's
	 * drop-down rows reuse getView, and a new row is inflated on every call.
	 */
	private class SpinnerAdapter extends BaseAdapter {
		private Context ctx;
		private List<LevEntry> re_list;

		public SpinnerAdapter(Context context, List<LevEntry> list) {
			this.ctx = context;
			this.re_list = list;
		}

		public int getCount() {
			return re_list.size();
		}

		public Object getItem(int position) {
			return re_list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ctx).inflate(R.layout.spinner_item_simplestyle, null);
			((TextView) view.findViewById(R.id.textView1)).setText(re_list.get(position).getFeescheme());
			return view;
		}
	}

	// 年月选择弹框，结果写入触发的输入框，格式yyyyMM
	public class DateDialog extends AlertDialog {
		private DatePicker dPicker_time;

		public DateDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.choose_date_dialog);
			dPicker_time = (DatePicker) findViewById(R.id.dPicker_time);
			Button btn_query_condition_ok = (Button) findViewById(R.id.btn_query_condition_ok);
			// Starts at mcalendar's date; the listener keeps the calendar in step with every
			// change, and the day is tracked but never written out.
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
					// Calendar.MONTH counts from 0, so index 8 becomes 9 and is padded to "09",
					// while index 9 becomes 10 with no padding; the year is put in front to give
					// yyyyMM.
					int month = mcalendar.get(Calendar.MONTH) + 1;
					if (dateTarget != null) {
						dateTarget.setText(mcalendar.get(Calendar.YEAR) + (month >= 10 ? "" : "0") + month);
					}
					dismiss();
				}
			});
		}
	}
}

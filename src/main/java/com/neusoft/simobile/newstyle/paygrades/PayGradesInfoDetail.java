/*
 * Shows one assessed contribution record and lets the user pay its total through an external
 * wallet app. The screen is filled either from an entry passed in by the list screen (treated as
 * type "1") or by querying the server for type "2" with a city code and year. `doResponse` sends
 * query results to `fillInfo` and payment-order results to `launchWallet`. The payment request
 * built in `onClick` is kept as the phone button's tag, so `doResponse` and `onActivityResult`
 * work on that same object. The wallet's reply is reported back to the server, and a dialog then
 * closes the page.
 */
package com.neusoft.simobile.newstyle.paygrades;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResultInfoMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.ApprovedResultInfoMobileRspData;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileRespData;
import com.neusoft.simobile.newstyle.paygrades.data.ResultInfoEntry;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import ivy.android.core.context.ContextHelper;

import java.util.ArrayList;
import java.util.List;

public class PayGradesInfoDetail extends NmFragmentActivity implements
		View.OnClickListener {


	// 按钮：缴费
	private Button btn_phone;
	// 按钮：电商刷卡
	private Button btn_dsdk;
	// 进度条
	private ProgressDialog progressDialog;

	// 从上一层页面获得的实体
	// 用于在详细中填补数据 电商刷卡和手机缴费数据传递实体使用
	private static ResultInfoEntry entity;
	/**
	 * Compared with the entry's audit source in `enableOrUnableSubmitButton`; payment is allowed
	 * only for records whose source equals this value.
	 */
	private static String APP_FLAG = "手机APP";
	/**
	 * Compared with the entry's fee-collection state; only a record still in this state keeps the
	 * pay button clickable.
	 */
	private static String PAY_STATE = "未实收";

	// 里面的控件 用于实时改变数据。
	private TextView yiliao_title;// 医疗标题
	private LinearLayout time_start_layout;// 缴费开始时间整体父布局
	private LinearLayout time_end_layout;// 缴费结束时间整体父布局
	private LinearLayout layout_months;// 缴费月数整体父布局
	private LinearLayout layout_pay_money;// 缴费金额父布局

	private TextView et_dqnd;// 当前年度
	private TextView tv_nd_age;// 当前年度的年份

	private TextView tv_start_time_age;// 1 缴费开始时间 (养老)
	private TextView tv_start_time_medic;// 2 缴费开始时间 (医疗)
	private TextView tv_end_time_age;// 3 缴费结束时间 (养老)
	private TextView tv_end_time_medic;// 4 缴费结束时间 (医疗)
	private TextView tv_months_age;// 5 缴费月数 (养老)
	private TextView tv_months_medic;// 6 缴费月数 (医疗)
	private TextView tv_money_age;// 7 缴费的金额 (养老)
	private TextView tv_money_medic;// 8 缴费的金额 (医疗)
	private TextView total_money;// 9总共缴费

	private LinearLayout layout_jiaofei_start;
	private LinearLayout layout_jiaofei_end;
	private LinearLayout layout_jiaofei_nd;

	/**
	 * Holds the intent's "data" extra; it is non-null only when the list screen opened this page
	 * with an entry.
	 */
	private Object obj;// 接收list传递的值
	/**
	 * After `initData` this is "1" for an entry passed in, or "2" for the 新农保 query; any other
	 * value is kept as the intent supplied it, and `onClick` then refuses payment.
	 */
	private String type = ""; // 判断是哪种核定信息

	private String uri = "";
	private List<ResultInfoEntry> list = null;

	private String lsh = "0";

	// 缴费结果提示
	private AlertDialog successDialog;

	// 时间
	private String time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// `type` must be settled by `initData` before `hideOrShowView` runs, because the visible
		// layout depends on it.
		super.onCreate(savedInstanceState);
		buildChildView(R.layout.paygrades_info_detail);

		setHeadText("自助核定信息查询");
		setNeedBottom(false);
		// 初始化控件
		initView();
		// 点击事件
		initEvent();
		// 初始化数据
		initData();

		hideOrShowView(type);
	}

	private void initView() {

		// 左右两边的总布局

		layout_jiaofei_start = (LinearLayout) findViewById(R.id.layout_jiaofei_start);
		layout_jiaofei_end = (LinearLayout) findViewById(R.id.layout_jiaofei_end);
		layout_jiaofei_nd = (LinearLayout) findViewById(R.id.layout_jiaofei_nd);

		tv_start_time_age = (TextView) findViewById(R.id.tv_start_time_age);
		tv_start_time_medic = (TextView) findViewById(R.id.tv_start_time_medic);

		tv_end_time_age = (TextView) findViewById(R.id.tv_end_time_age);
		tv_end_time_medic = (TextView) findViewById(R.id.tv_end_time_medic);

		tv_months_age = (TextView) findViewById(R.id.tv_months_age);
		tv_months_medic = (TextView) findViewById(R.id.tv_months_medic);

		tv_money_age = (TextView) findViewById(R.id.tv_money_age);
		tv_money_medic = (TextView) findViewById(R.id.tv_money_medic);

		total_money = (TextView) findViewById(R.id.total_money);

		// 以下是隐藏的布局
		yiliao_title = (TextView) findViewById(R.id.yiliao_title);
		time_start_layout = (LinearLayout) findViewById(R.id.time_start_layout);
		time_end_layout = (LinearLayout) findViewById(R.id.time_end_layout);
		layout_months = (LinearLayout) findViewById(R.id.layout_months);
		layout_pay_money = (LinearLayout) findViewById(R.id.layout_pay_money);

		// 灵活就业以下属性
		et_dqnd = (TextView) findViewById(R.id.et_dqnd);// 当前年度

		tv_nd_age = (TextView) findViewById(R.id.tv_nd_age);

		btn_dsdk = (Button) findViewById(R.id.btn_dsdk);// 电商缴费
		btn_phone = (Button) findViewById(R.id.btn_phone);// 手机APP

		// 进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.alert_title_normal));
		progressDialog.setMessage(getString(R.string.query_message_normal));

	}

	private void initEvent() {

		// 电商缴费
		btn_dsdk.setOnClickListener(this);
		// 手机APP
		btn_phone.setOnClickListener(this);

	}

	private void initData() {

		Intent intent = getIntent();

		// When the list screen passes an entry, the page is filled at once and no query is sent.
		obj = intent.getSerializableExtra("data");

		type = intent.getStringExtra("type");

		// 从列表传入实体时按类型1处理
		if (obj != null) {
			// Forcing "1" keeps the 新农保 check below from matching, so an entry from the list never
			// triggers the server query.
			type = "1";// 更改类型
			time=((ResultInfoEntry) obj).getTime();
			entity = (ResultInfoEntry) obj;

			freshView(entity);
		}

		// 当type为2的时候
		if ("新农保".equals(type) || "2".equals(type)) {
			time = intent.getStringExtra("time");
			type = "2";
			uri = getString(R.string.do_paygrades_approvedinfo);
			list = new ArrayList<ResultInfoEntry>();

			ApprovedResultInfoMobileReqData params = new ApprovedResultInfoMobileReqData();
			
			String cityCode = null;
			// A failed lookup, such as an empty region list where `get(0)` throws, is swallowed so
			// the request can still go out.
			try {
				cityCode = ((CityCodeEntity) RegionHelper
						.getCityCodeByInsu(this, "3")
						.get(0)).getCityCodeList();
			} catch (Exception e) {
			}
			// A missing or empty city code is sent as the literal text "null", not as a Java null.
			if (cityCode == null || cityCode.equals("")) {
				cityCode = "null";
			}
			
			params.setCityCode(cityCode);
			params.setType("2");
			params.setLsh("null");
			params.setYear(time);

			// The answer comes back through `doResponse`, which passes it to `fillInfo`.
			sendJsonRequest(uri, params, ApprovedResultInfoMobileRspData.class);

			// The progress dialog is closed later by `hideProgress` or `doNetworkError`.
			ShowDialog(getString(R.string.query_message_normal));
		}

	}

	// ==================更新控件数据===============================

	private void freshView(ResultInfoEntry data) {

		// 当前年度
		et_dqnd.setText(data.getTime());

		// 养老缴费开始年份月数
		tv_start_time_age.setText(data.getPensionstarttime());
		// 医疗缴费开始年份月数
		tv_start_time_medic.setText(data.getMedicalstarttime());

		// 养老缴费截止年份月数
		tv_end_time_age.setText(data.getPensionendtime());
		// 医疗缴费截止年份月数
		tv_end_time_medic.setText(data.getMedicalendtime());

		// 养老缴费月数
		tv_months_age.setText(data.getPensionmonths());
		// 医疗缴费月数
		tv_months_medic.setText(data.getMedicalmonths());

		// 养老缴费金额
		tv_months_medic.setText(data.getMedicalmonths());
		// The pay button's state is decided from the same entry that filled the fields.
		tv_money_age.setText(data.getPensionpayable());

		// 医疗缴费金额
		tv_money_medic.setText(data.getMedicalpayable());

		// 总计缴费金额
		total_money.setText(data.getTotalfee());

		// 判断手机缴费按钮 是否可以点击
		enableOrUnableSubmitButton(data);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// Calls `finish()` after the default back handling.
		this.finish();

	}

	// 点击事件
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_phone:
			// Greys the fields and disables the button while the order request is in flight;
			// `enVisibleView` restores them on error.
			unVisibleView();
			String url = getString(R.string.do_payment_minsheng);

			// `entity` is static, so this assignment is seen by every instance of the screen.
			entity = (ResultInfoEntry) obj;
			PaymentMobileReqData request_data = new PaymentMobileReqData();
			NMSessionUser user = ContextHelper.fetchUser(this,
					NMSessionUser.class);

			request_data.setIdno(user.getIdno());
			request_data.setCid(user.getCid());
			request_data.setName(user.getName());
			request_data.setPhone(user.getTel());
			// The amount is whatever the total field shows at the moment of the click, filled
			// earlier from `getTotalfee`.
			request_data.setAmt(total_money.getText().toString());

			String fee_type;
			String cityCode="";
			// fee_type: "1" 新农保, "2" 灵活就业
			if (type.equals("2")) { // 新农保
				fee_type = "1";
				
				cityCode = null;
				try {
					// The payment lookup uses region kind "1", while the query in `initData` uses
					// "3".
					cityCode = ((CityCodeEntity) RegionHelper
							.getCityCodeByInsu(this, "1")
							.get(0)).getCityCodeList();
				} catch (Exception e) {
				}
				if (cityCode == null || cityCode.equals("")) {
					cityCode = "null";
				}
			} else if (type.equals("1")) { // 灵活就业
				fee_type = "2";// 灵活就业
			}else{
				ShowMSG("该类型没有开通缴费业务！");
				// Any other type stops here and sends no request.
				break;
			}

			request_data.setFee_type(fee_type);
			request_data.setSettlement_period(time);
			request_data.setCityCode(cityCode);
			request_data.setType("4");
			request_data.setPayflag("0");
			request_data.setSno("");

			// `v` is the phone button in this case, so the tag set here is the one that
			// `doResponse` and `onActivityResult` read back.
			v.setTag(request_data);
			sendJsonRequest(url, request_data, PaymentMobileRespData.class);

			// An empty message keeps the dialog's earlier text.
			ShowDialog("");

			break;
		default:
			break;
		}
	}

	// 根据核定类型显示或隐藏控件
	private void hideOrShowView(String type) {

		// 灵活就业需要的特征
		if ("1".equals(type) || "灵活就业".equals(type)) {

			// Type "1" shows the start and end period rows and hides the year row.
			layout_jiaofei_start.setVisibility(View.VISIBLE);
			layout_jiaofei_end.setVisibility(View.VISIBLE);

			layout_jiaofei_nd.setVisibility(View.GONE);

		}

		// 新农保需要的特征
		if ("2".equals(type) || "新农保".equals(type)) {

			// Type "2" shows only the year row and hides the period, month and amount rows and the
			// medical title.
			layout_jiaofei_start.setVisibility(View.GONE);
			layout_jiaofei_end.setVisibility(View.GONE);

			layout_jiaofei_nd.setVisibility(View.VISIBLE);
			yiliao_title.setVisibility(View.GONE);

			time_start_layout.setVisibility(View.GONE);
			time_end_layout.setVisibility(View.GONE);

			layout_months.setVisibility(View.GONE);
			layout_pay_money.setVisibility(View.GONE);
		}
	}

	private void ShowDialog(String msg) {

		// Does nothing if the dialog is already showing, so a second request doesn't stack another
		// dialog.
		if (progressDialog != null && !progressDialog.isShowing()) {

			if (!msg.equals("")) {
				progressDialog.setMessage(msg);
			}

			progressDialog.show();

		}
	}

	/**
	 * 当响应处理完成时，隐藏旋转框。 当重写后要调用父类的方法（super.hideProgress()）。
	 */
	@Override
	public void hideProgress() {
		// The parent's handling runs first, and then this page's own dialog is closed as well.
		super.hideProgress();

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// =====================请求返回======================

	/**
	 * 当网络传输发生错误时，记录错误信息。 当重写后要调用父类的方法（super.doNetworkError(response)）。
	 * 
	 * @param response
	 *            当前response返回数据
	 */
	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// Undoes the grey-out from `onClick`, so the user can retry after a failed network call.
		enVisibleView();

	}

	/**
	 * 当响应处理时，按照response响应进行不同处理。
	 * 
	 * @param response
	 *            当前response返回数据
	 */
	@Override
	public void doResponse(Object response) {
		super.doResponse(response);

		try {

			// 新农保或医疗的信息返回
			if (response instanceof ApprovedResultInfoMobileRspData) {
				// 刷新页面
				fillInfo((ApprovedResultInfoMobileRspData) response);

			}

			// 缴费请求返回支付的信息
			if (response instanceof PaymentMobileRespData) {

				PaymentMobileRespData data = (PaymentMobileRespData) response;

				// 手机APP缴费请求，返回信息
				// 调用钱包所需的信息
				if (data != null) {

					// Reads back the request that `onClick` stored and adds the order id from the
					// server, so the later result update carries that id.
					PaymentMobileReqData req_data = (PaymentMobileReqData) btn_phone
							.getTag();

					req_data.setId(data.getId());

					btn_phone.setTag(req_data);

					launchWallet(req_data, data);
				} else {
					enVisibleView();
				}

			}

		} catch (Exception e) {

			// Any exception while handling a response re-enables the page instead of leaving it
			// greyed.
			enVisibleView();
		}
	}

	/**
	 * 当请求返回的数据为null或则请求失败时，将文字颜色恢复
	 */
	private void enVisibleView() {

		// Restores the text colours and the clickable state that `unVisibleView` changed.
		et_dqnd.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
		tv_nd_age.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));

		tv_months_age.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
		tv_months_medic.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
		tv_money_age.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
		tv_money_medic.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));

		total_money.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));

		btn_phone.setClickable(true);

		btn_phone.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));

		tv_start_time_age.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
		tv_start_time_medic.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
		tv_end_time_age.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
		tv_end_time_medic.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
	}

	/**
	 * 访问网络时，将相关数据文字色调整为灰色
	 */
	private void unVisibleView() {

		et_dqnd.setTextColor(this.getResources().getColor(R.color.grey));
		tv_nd_age.setTextColor(this.getResources().getColor(R.color.grey));

		tv_months_age.setTextColor(this.getResources().getColor(R.color.grey));
		tv_months_medic
				.setTextColor(this.getResources().getColor(R.color.grey));
		tv_money_age.setTextColor(this.getResources().getColor(R.color.grey));
		tv_money_medic.setTextColor(this.getResources().getColor(R.color.grey));

		total_money.setTextColor(this.getResources().getColor(R.color.grey));

		btn_phone.setClickable(false);

		btn_phone.setTextColor(this.getResources().getColor(R.color.grey));

		tv_start_time_age.setTextColor(this.getResources().getColor(
				R.color.grey));
		tv_start_time_medic.setTextColor(this.getResources().getColor(
				R.color.grey));
		tv_end_time_age.setTextColor(this.getResources().getColor(R.color.grey));
		tv_end_time_medic.setTextColor(this.getResources().getColor(
				R.color.grey));

	}

	/**
	 * 刷新医疗和养老界面
	 */

	public void fillInfo(ApprovedResultInfoMobileRspData data) {

		if (data != null) {

			List<ResultInfoEntry> items = data.getList();

			// An empty result list leaves the fields as they are and only disables payment.
			if (items.size() > 0) {

				// Only the first returned entry is shown; any further entries are ignored.
				ResultInfoEntry entry = items.get(0);

				et_dqnd.setText(items.get(0).getTime());

				tv_start_time_age.setText(items.get(0).getPensionstarttime());

				tv_end_time_age.setText(items.get(0).getPensionendtime());

				tv_months_age.setText(items.get(0).getPensionmonths());

				// For this result the pension amount comes from `getXnbpayable`, not from
				// `getPensionpayable` as in `freshView`.
				tv_money_age.setText(items.get(0).getXnbpayable());

				total_money.setText(items.get(0).getTotalfee());

				tv_nd_age.setText(items.get(0).getXnbyear());

				// 判断手机缴费按钮 是否可以点击
				enableOrUnableSubmitButton(entry);

			} else {
				UnableSubmitButton();
			}

		}

	}

	/**
	 * 开始调用支付窗口
	 */
	public void launchWallet(PaymentMobileReqData req_data,
			PaymentMobileRespData resp_data) {

		try {

			// 获取和钱包客户端通信所需的参数
			String packagename = getString(R.string.uri_msqb_package);

			String startpage = getString(R.string.uri_msqb_startpage);

			// Starts the wallet by an explicit component named in string resources and passes the
			// server's encrypted and signed payload.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName componentName = new ComponentName(packagename,
					startpage);
			intent.setComponent(componentName);

			intent.putExtra("encrypt_value", resp_data.getEncrypt_value());
			intent.putExtra("sign_value", resp_data.getSign_value());

			// Request code 36 is passed here, but `onActivityResult` checks only the result code.
			PayGradesInfoDetail.this.startActivityForResult(intent, 36);

		} catch (Exception e) {

			// Android throws `ActivityNotFoundException` when the component is missing; this path
			// offers the wallet download.
			Util util = new Util();

			util.DownloadWallet(PayGradesInfoDetail.this);
		}
	}

	private void ShowMSG(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	private AlertDialog prepareAlertDialog(String msg,
			DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.alert_title_normal));
		builder.setMessage(msg);
		// Not cancelable, so the user can leave the dialog only through the positive button and
		// its listener.
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.ok_title_normal),
				onClickListener);
		return builder.create();
	}

	// 缴费结果提示信息，确认后关闭页面
	private void ShowSuccessDialog(String msg) {

		// Confirming the result dialog closes the page.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				PayGradesInfoDetail.this.finish();
			}
		};

		successDialog = prepareAlertDialog(msg, listener);

		if (successDialog != null && !successDialog.isShowing()) {

			successDialog.show();
		}
	}

	private void enableOrUnableSubmitButton(ResultInfoEntry entry) {

		// Both checks must pass to enable payment; a null audit source or fee state disables the
		// button.
		if (entry.getAuditfrom() != null
				&& entry.getAuditfrom().equals(APP_FLAG)) {

			if (entry.getFeecollect() != null
					&& entry.getFeecollect().equals(PAY_STATE)) {
				EnableSubmitButton();
			} else {
				UnableSubmitButton();
			}

		} else {
			UnableSubmitButton();
		}
	}

	private void EnableSubmitButton() {

		// Makes the button clickable and black; `UnableSubmitButton` reverses this with grey.
		btn_phone.setClickable(true);
		btn_phone.setTextColor(this.getResources().getColor(
				cn.com.dw.ecardsdk.R.color.black));
	}

	private void UnableSubmitButton() {
		btn_phone.setClickable(false);
		btn_phone.setTextColor(this.getResources().getColor(R.color.grey));

	}

	// 处理钱包界面返回的缴费结果，并上报更新
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 35 with a "Result" extra is handled; anything else leaves the page as
		// it is.
		if (resultCode == 35 && data.hasExtra("Result")) {

			PaymentMobileReqData req_data = (PaymentMobileReqData) btn_phone
					.getTag();
			String error_message = "缴费成功！";
			String url;

			// Success is a case-sensitive search for "Success" or "success"; for example
			// "PaySuccess" sets the result to "1", while "FAIL" fails both searches and sets it to
			// "0".
			if (data.getStringExtra("Result").indexOf("Success") < 0
					&& data.getStringExtra("Result").indexOf("success") < 0) {
				req_data.setResult("0");
				error_message = "缴费失败！";
			} else {
				req_data.setResult("1");
			}
			url = getString(R.string.do_payment_update);
			// The dialog is shown before the update is sent; the update's reply type is `String`
			// and nothing here reads it.
			ShowSuccessDialog(error_message);
			sendJsonRequest(url, req_data, String.class);
		}
	}

}

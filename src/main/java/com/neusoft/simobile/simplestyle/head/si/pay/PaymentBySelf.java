/*
 * Lets the user pick which insurances to assess and, after a server lookup of the person's
 * category code, opens the matching approved-payment screen. initData resets the static type to 0
 * and sends the category request. doResponse takes the first entry's type, and Type_Event then
 * warns, asks the user to choose between flexible employment and rural pension for code 9, or
 * stores the code. The next button checks that type is not 0 and that at least one box is ticked.
 * JumpActivity then rejects codes 4 and 5, or starts the screen for 1, 2 or 3 with the checkbox
 * states as extras.
 */
package com.neusoft.simobile.simplestyle.head.si.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.paygrades.data.GradesTypeEntry;
import com.neusoft.simobile.newstyle.paygrades.data.PersnGrdTypeResponseData;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;

/**
 * 社保灵活就业缴费
 */
public class PaymentBySelf extends CustomNetworkFrameActivity implements
		IBaseActivity, View.OnClickListener {

	private Button btn_next;
	private CheckBox ckbox_yanglao;

	private CheckBox ckbox_yl;

	private CheckBox ckbox_sy;

	private ImageView btn_image;

	// 标题
	private TextView tv_title;


	private TextView tv_value_center;

	/**
	 * Static, so the value persists across instances of this activity; both the response handler
	 * and the choice dialog write it, and it reads 0 until a usable response arrives.
	 */
	private static String type = PaymentBySelf.NONE_TYPE_FLAG;

	// --------人员类别定义--------//
	private static final String NONE_TYPE_FLAG = "0";// 为未获取数据时或者获取数据为空时
	/**
	 * These are codes compared with the type of the first GradesTypeEntry; codes 4 and 5 are
	 * matched by literal strings in JumpActivity instead.
	 */
	private static final String LH_TYPE_FLAG = "1";
	private static final String XNB_TYPE_FLAG = "2";
	private static final String JM_TYPE_FLAG = "3";

	/**
	 * Code 9 means the person may pay either under flexible employment or under rural pension, and
	 * must choose one.
	 */
	private static final String BOTH_XNB_LH_TYPE_FLAG = "9";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();
	}

	/**
	 * @Title: initView
	 * @Description: 加载View对象
	 * @param: 无
	 * @return void
	 * @throws
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_simplestyle_si_paybyself_type);
		// The title view id comes from the ecard SDK's resource class rather than this app's R.
		tv_title = (TextView) findViewById(cn.com.dw.ecardsdk.R.id.tv_title);
		tv_value_center = (TextView) findViewById(R.id.tv_value_center);
		ckbox_yanglao = (CheckBox) findViewById(R.id.ckbox_yanglao);
		ckbox_yl = (CheckBox) findViewById(R.id.ckbox_yl);
		ckbox_sy = (CheckBox) findViewById(R.id.ckbox_sy);

		btn_next = (Button) findViewById(R.id.btn_next);
		btn_image = (ImageView) findViewById(R.id.btn_image);

	}

	/**
	 * @Title: initEvent
	 * @Description: 绑定元素事件
	 * @param: 无
	 * @return void
	 * @throws
	 */
	@Override
	public void initEvent() {
		btn_next.setOnClickListener(this);
		btn_image.setOnClickListener(this);

	}

	/**
	 * @Title: initData
	 * @Description: 加载页面初始化数据
	 * @param: 无
	 * @return void
	 * @throws
	 */
	@Override
	public void initData() {
		tv_title.setText("自助核定缴费");

		// Reset before the request, so a value left in the static field by an earlier instance
		// cannot pass validateTypeNotZero before the new response arrives.
		type = NONE_TYPE_FLAG;
		String uri = getString(R.string.do_paygrades_type);
		sendJsonRequest(uri, "", PersnGrdTypeResponseData.class);

	}

	
	@Override
	protected void onStart() {
		super.onStart();
	
	}

	@Override
	public void doNetworkError(Object response){
		super.doNetworkError(response);
		// After a network failure the next button stops responding, and type stays 0.
		btn_next.setClickable(false);
		
	}

	@Override
	public void doResponse(Object response) {
		super.doResponse(response);
		if (response instanceof PersnGrdTypeResponseData) {
			PersnGrdTypeResponseData data = (PersnGrdTypeResponseData) response;
			if (data != null) {
				// This local type shadows the static field; Type_Event decides whether to store
				// it.
				String type = getType(data);
				Type_Event(type);
			}
		}
	}

	// ---------------人员类别处理事件---------------//

	private void Type_04_Event() {

		// Confirming the notice disables the next button and greys its text.
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				btn_next.setClickable(false);
				btn_next.setTextColor(getResources().getColor(R.color.grey));

			}
		};
		AlertDialog alertDialog = prepareAlertDialog("您好，本程序暂不支持企业参保人员自助缴费！", listener);
		if (alertDialog != null) {
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}
		}
	}

	private void Type_05_Event() {
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				btn_next.setClickable(false);
				btn_next.setTextColor(getResources().getColor(R.color.grey));
			}
		};
		AlertDialog alertDialog = prepareAlertDialog("您好，自助缴费不适用于退休人员！", listener);
		if (alertDialog != null) {
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}
		}
	}

	private void Type_00_Event() {
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				btn_next.setClickable(false);
				btn_next.setTextColor(getResources().getColor(R.color.grey));
			}
		};
		AlertDialog alertDialog = prepareAlertDialog("您不符合自助核定缴费人员类型.", listener);
		if (alertDialog != null) {
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}
		}
	}

	private void Type_Event(String type) {
		// Code 0 shows both a dialog and a toast, and type stays 0 so the next button keeps
		// refusing. Code 1 and every other code apart from 9, including 4 and 5, are stored so
		// JumpActivity can act on them at the next tap.
		if (type.equals(NONE_TYPE_FLAG)) {
			Type_00_Event();
			ToastUtil.show(getApplicationContext(), "您不符合自助核定缴费人员类型.");
		} else if (type.equals(BOTH_XNB_LH_TYPE_FLAG)) {
			// For code 9 the stored type stays 0 until the user picks an option or confirms the
			// choice dialog.
			Type_09_Event();
		} else if (LH_TYPE_FLAG.equals(type)) {
			PaymentBySelf.this.type = LH_TYPE_FLAG;
		} else {
			PaymentBySelf.this.type = type;
		}
	}

	private AlertDialog prepareAlertDialog(String msg,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(PaymentBySelf.this);
		builder.setTitle("提示");
		builder.setMessage(msg);
		// Not cancelable, so the user must press the confirm button, which runs the listener.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", listener);
		AlertDialog alertDialog = builder.create();
		return alertDialog;
	}

	// --------灵活就业、新农保---------//
	private void Type_09_Event() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PaymentBySelf.this);
		builder.setTitle("请选择人员类别");
		builder.setSingleChoiceItems(
				new String[] { "灵活就业", "新农保" },
				0, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// The choice index maps to a code by adding one: index 0 gives 1 for
						// flexible employment, and index 1 gives 2 for rural pension.
						PaymentBySelf.type = "" + (whichButton + 1);
					}

				});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 未改动选项时按默认的灵活就业处理
						if (PaymentBySelf.type.equals(NONE_TYPE_FLAG)
								|| PaymentBySelf.type.equals(LH_TYPE_FLAG)) {
							PaymentBySelf.this.type = LH_TYPE_FLAG;
							dialog.dismiss();
						} else {
							dialog.dismiss();
						}
					}

				});
		// Cancelling skips the confirm listener. If no option was tapped, type then stays 0 and
		// the next button reports the user as ineligible.
		builder.setCancelable(true);
		AlertDialog chooseDialog = builder.create();
		chooseDialog.show();
	}

	// ---------------人员类别事件结束---------------//

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_image:
			finish();
			break;
		case R.id.btn_next:
			// The category is checked before the checkboxes, so an ineligible user sees the
			// category message even when nothing is ticked.
			if(validateTypeNotZero()){
				if (validate()) {
					JumpActivity(type);
				} else {
					ToastUtil.show(getApplicationContext(), "请至少选择一项来进行缴费核定！");
				}
			}else{
				ToastUtil.show(getApplicationContext(), "您不符合自助核定缴费人员类型！");
			}
			break;
		default:
			break;
		}

	}

	private void JumpActivity(String type) {
		
		if (NONE_TYPE_FLAG.equals(type)) {// 不予进行核定
			ToastUtil.show(getApplicationContext(), "您不符合自助核定缴费人员类型.");
		} else if (type.equals("4")) {
			Type_04_Event();
		} else if (type.equals("5")) {
			Type_05_Event();
		} else {
			btn_next.setClickable(true);
			btn_next.setTextColor(getResources().getColor(
					cn.com.dw.ecardsdk.R.color.white));

			boolean ck_yanglao = ckbox_yanglao.isChecked();
			boolean ck_yl = ckbox_yl.isChecked();
			boolean ck_sy = ckbox_sy.isChecked();

			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Codes 3, 1 and 2 select the resident, flexible-employment and rural pension payment
			// screens in turn; the type and all three checkbox states travel as extras.
			if (type.equals(JM_TYPE_FLAG)) {
				intent.setClass(PaymentBySelf.this,
						ResidentPaymentActivity.class);

			}
			if (type.equals(LH_TYPE_FLAG)) {
				intent.setClass(PaymentBySelf.this, ApprovedPayment.class);

			}
			if (type.equals(XNB_TYPE_FLAG)) {
				intent.setClass(PaymentBySelf.this, XNBPaymentActivity.class);
			}
			intent.putExtra("type", type);
			intent.putExtra("ck_yanglao", ck_yanglao);
			intent.putExtra("ck_yl", ck_yl);
			intent.putExtra("ck_sy", ck_sy);
			startActivity(intent);
			// This screen finishes after launching, so going back from the next screen does not
			// return here.
			finish();
		}
	}

	private String getType(PersnGrdTypeResponseData data) {
		String type = NONE_TYPE_FLAG;
		if (data.getList().size() > 0) {
			// Only the first entry's type counts; an empty list yields 0.
			type = ((GradesTypeEntry) data.getList().get(0)).getType();
		}
		return type;
	}
	
	/**
	 * 判断是否有选中的项
	 * @return true选中
	 */
	private boolean validate() {
		boolean isYanglaoCk = ckbox_yanglao.isChecked();
		boolean isYlCk = ckbox_yl.isChecked();
		boolean isSyCk = ckbox_sy.isChecked();
		// True when at least one of the three boxes is ticked.
		return isYanglaoCk | isYlCk | isSyCk;
	}
	
	/**
	 * 判断核定类型是否为0
	 * @return true no equal
	 */
	private boolean validateTypeNotZero(){
		boolean typeNotZero = false;
		// Reads the static field, so a type set by the choice dialog is seen here as well.
		if(!PaymentBySelf.type.equals("0")){
			typeNotZero = true;
		}
		return typeNotZero;
	}
	
}

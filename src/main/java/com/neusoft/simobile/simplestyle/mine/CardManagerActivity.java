/*
 * Shows the signed-in user's card details: card number, date and state lines, phone, bank name
 * with a masked account number, a balance and a photo. initData either fills these from the
 * NMPersionInfoResponseData passed in the intent, or sends a request whose reply arrives in
 * doResponse. The photo arrives as a Base64 string and goes through a Handler-based event queue.
 * onEvent decodes it to a file on a worker thread, then posts success or failure back to the
 * Handler's looper, where showPhoto sets the image or a toast is shown. Tapping the phone line
 * opens BingPhoneActivity, and the phone text is refreshed when that screen returns RESULT_OK.
 */
package com.neusoft.simobile.simplestyle.mine;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileRespData;
import com.neusoft.simobile.nm.BingPhoneActivity;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.card.data.NMBankDataList;
import com.neusoft.simobile.nm.card.data.NMBankInfo;
import com.neusoft.simobile.nm.card.data.NMPersionInfoResponseData;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.nm.insu.data.MedicaBalanceMobileRequestData;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;
import ivy.system.tool.AppSystem;

import java.io.File;
import java.util.List;

import si.mobile.util.ImageLoader.Base64Image;

public class CardManagerActivity extends CustomNetworkFrameActivity implements IBaseActivity, View.OnClickListener {
	private static final String ICON_PATH = "iconpath";
	/**
	 * Event codes routed through putEvent to onEvent: 400 starts decoding the photo, 500 carries
	 * the decoded file and 600 reports failure.
	 */
	private static final int DRAW_PHOTO_ACTION = 400;
	private static final int DRAW_PHOTO_ACTION_SUCCESS = 500;
	private static final int DRAW_PHOTO_ACTION_FAIL = 600;
	private ImageView btn_back;
	private TextView tv_phone_value;
	private TextView tv_state_value;
	private TextView tv_card_date_value;
	private TextView tv_card_no_value;
	private ImageView img_photo; // 照片显示
	/**
	 * Set by initHandler; while it is null, putEvent drops every event and returns false.
	 */
	private Handler mEventHandler = null;
	private ProgressDialog pd;
	private static final int GET_INSU_STATUS = 100;
	private static final int GET_MEICAL_BALENCE = 200;
	private static final int GET_PERSON_ICON = 300;
	/**
	 * Holds the data passed in through the intent; doResponse declares its own local with the same
	 * name, so a server reply does not update this field.
	 */
	private NMPersionInfoResponseData medicBalanceData;

	private TextView tv_card_value;
	private TextView tv_account_value;
	private TextView tv_yh_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplestyle_card_mine);
		// The dialog is built before initData runs, so initData's pd != null check holds and the
		// dialog shows while the first request is pending.
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.waiting_for_server_response_title);
		pd.setMessage(getString(R.string.waiting_for_server_response_body));
		initView();
		initEvent();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	// 发送请求数据
	public void sendRequest() {
		MedicaBalanceMobileRequestData requestdata = new MedicaBalanceMobileRequestData();
		String cityCode = null;
		try {

			// Takes the first entry returned for the "3" lookup; if the lookup throws or the list
			// is empty, the exception is swallowed and the request goes out with a null city code.
			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "3").get(0)).getCityCodeList();

		} catch (Exception e) {
		}
		requestdata.setCityCode(cityCode);
		String uri = getString(R.string.do_card_pinfo);
		// A reply reaches doResponse as an NMPersionInfoResponseData and a failure reaches
		// doNetworkError; both dismiss the waiting dialog.
		sendJsonRequest(uri, requestdata, NMPersionInfoResponseData.class);

	}

	/**
	 * 关闭progressbar
	 */
	public void hideProgress() {
		super.hideProgress();
	}

	/***
	 * 事件队列方法汇总
	 */
	public boolean onEvent(final int iWhat, final int iArg1, final int iArg2, final Object oArg) {
		// Runs on the looper thread of mEventHandler. Decoding is moved to a worker thread, and
		// the result is posted back through putEvent so that showPhoto and the toast run on the
		// looper thread, not on the worker.
		switch (iWhat) {
			case DRAW_PHOTO_ACTION:// 异步读取头像
				new Thread() {
					public void run() {
						super.run();
						// oArg is the Base64 photo text; String.valueOf turns a null into the text
						// "null" instead of throwing.
						File img = getPhoto(String.valueOf(oArg));

						// getPhoto can return a File even when writing failed, so the file's
						// existence decides between the success and failure events.
						if (img != null && img.exists()) {
							putEvent(DRAW_PHOTO_ACTION_SUCCESS, 0, 0, img, 0);
						} else {
							putEvent(DRAW_PHOTO_ACTION_FAIL, 0, 0, null, 0);
						}
					}
				}.start();
				break;
			case DRAW_PHOTO_ACTION_SUCCESS:// 绘制
				showPhoto((File) oArg);
				break;
			case DRAW_PHOTO_ACTION_FAIL:
				toastMessage("获取头像失败!");
				break;
		}
		// The Handler in initHandler ignores this return value.
		return false;
	}

	@Override
	public void doNetworkError(Object response) {
		super.doNetworkError(response);
		// The dialog is also closed on failure, so it is not left open after an error.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

	@Override
	public void doResponse(Object response) {
		super.doResponse(response);
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}

		/***
		 * 获取个人基本信息
		 */

		if (response instanceof NMPersionInfoResponseData) {
			try {
				NMPersionInfoResponseData medicBalanceData = (NMPersionInfoResponseData) response;
				// This runs first, so the bank and balance still show when a later photo line
				// throws and the rest of the block is skipped.
				initBankAndBalance(medicBalanceData.getBankInfoData(),medicBalanceData.getBalance());
				// The photo is drawn only when a photo object is present. The card number, date and
				// state lines after it read the same object, and any exception there is swallowed.
				if( medicBalanceData.getPhoto()!=null ){
					putEvent(DRAW_PHOTO_ACTION, 0, 0, medicBalanceData.getPhoto().getPhoto(), 0);
				}
				tv_card_no_value.setText(medicBalanceData.getPhoto().getAaz500());
				tv_card_date_value.setText(medicBalanceData.getPhoto().getBaz833());
				tv_state_value.setText(medicBalanceData.getPhoto().getBaz814());
			} catch (Exception e) {

			}
		}

	}

	// 发送事件队列
	public final boolean putEvent(int iWhat, int iArg1, int iArg2, Object oArg, int iDelayed) {
		// Returns false while the queue is disabled. A positive iDelayed defers delivery by that
		// many milliseconds; zero or a negative value sends at once. The handler is read once into
		// a local because the worker thread in onEvent also calls this method.
		boolean bRet = false;

		final Handler oHandler = mEventHandler;
		if (oHandler != null) {
			final Message oMsg = oHandler.obtainMessage(iWhat, iArg1, iArg2, oArg);
			if (oMsg != null) {
				if (iDelayed > 0) {
					oHandler.sendMessageDelayed(oMsg, iDelayed);
				} else {
					oHandler.sendMessage(oMsg);
				}
				bRet = true;
			}
		}

		return bRet;
	}

	// 准备事件队列
	public final boolean enableEvent(final boolean bEnable) {
		boolean bRet = initHandler(bEnable);

		return bRet;
	}

	private final boolean initHandler(final boolean bEnable) {
		boolean bRet = false;
		Handler oHandler;

		// With true, binds a new Handler to the calling thread's looper and falls back to the main
		// looper for a thread without one; called from onCreate, this is the main thread. With
		// false, it clears the handler so later putEvent calls return false.
		if (bEnable) {
			Looper looper = Looper.myLooper();
			if (looper == null) {
				looper = Looper.getMainLooper();
			}
			if (looper != null) {
				oHandler = new Handler(looper) {
					public void handleMessage(final Message msg) {
						if (msg != null) {
							onEvent(msg.what, msg.arg1, msg.arg2, msg.obj);
						}
					}
				};

				mEventHandler = oHandler;
				bRet = true;
			}
		} else {
			mEventHandler = null;
			bRet = true;
		}

		return bRet;
	}

	// 获取照片文件
	private File getPhoto(final String code) {

		File oRet = null;
		File imgIconDir = null;
		try {
			imgIconDir = AppSystem.getUserAppPath(this, ICON_PATH);

			NMSessionUser user = (NMSessionUser) ContextHelper.fetchUser(this,
				NMSessionUser.class);
			// The file is <user dir>/iconpath/<getUn value>1.jpg, the same path
			// MineTabActivity.getPhoto writes. Any earlier file is deleted first, so if decoding
			// fails nothing exists at the path and the caller reports failure instead of showing
			// the old image.
			oRet = new File(imgIconDir, user.getUn() + "1" + ".jpg");

			if (oRet != null && oRet.exists()) {
				oRet.delete();
			}

			Base64Image.CreateImage(code, oRet.getPath());
		} catch (Exception e) {
			// On failure the File is still returned if it was already built; callers must check
			// exists().
			Log.e("GenerateImage", e.getMessage());
		}
		return oRet;
	}

	// 显示照片
	private void showPhoto(final File img) {
		try {
			// Errors, such as a null file, are swallowed and the image view keeps its previous
			// content.
			Uri imgUrl = Uri.fromFile(img);
			img_photo.setImageURI(imgUrl);
		} catch (Exception e) {

		}

	}

	//显示银行卡总余额
	private void initBankAndBalance(NMBankInfo bankObj,String medicaObj ){
		if (tv_card_value != null && medicaObj!=null) {
			// The yuan sign is appended as is, e.g. "123.45" shows as "123.45元".
			tv_card_value.setText(medicaObj+"元");
		}
		if (tv_account_value != null && tv_yh_name != null && bankObj != null ) {
			List<NMBankDataList> list =  bankObj.getList();
			// Only the first bank entry is shown. The account keeps its first and last four
			// characters and stars out the middle: a 16-character account gives 4 characters + 8
			// stars + 4 characters; with 8 or fewer characters the loop adds no stars.
			if( list.size()>0 ){
				tv_yh_name.setText(list.get(0).getBank());
				String account = list.get(0).getAccount();
				String _start = account.substring(0, 4);
				String _end = account.substring(account.length() - 4);
				String _sec="";
				for (int i = 0; i < account.length() - 8; i++) {
					_sec += "*";
				}
				tv_account_value.setText(_start + _sec + _end);
			}

		}
	}
	@Override
	public void initView() {
		img_photo = (ImageView) findViewById(R.id.image_photo);
		tv_card_value = (TextView) findViewById(R.id.tv_card_value);
		tv_account_value = (TextView) findViewById(R.id.tv_account_value);
		tv_yh_name = (TextView) findViewById(R.id.tv_yh_name);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		tv_state_value = (TextView) findViewById(R.id.tv_state_value);
		tv_phone_value = (TextView) findViewById(R.id.tv_phone_value);
		tv_card_no_value = (TextView) findViewById(R.id.tv_card_no_value);
		tv_card_date_value = (TextView) findViewById(R.id.tv_card_date_value);

	}

	@Override
	public void initEvent() {
		btn_back.setOnClickListener(this);
		tv_phone_value.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// Must run before any putEvent, or the photo event is dropped.
		enableEvent(true);

		// Requires a "data" bundle extra holding "baseinfo". A null value, or my page's empty
		// placeholder (no reply yet), triggers a server fetch; otherwise the passed data fills the screen.
		medicBalanceData = (NMPersionInfoResponseData) getIntent().getBundleExtra("data")
			.getSerializable("baseinfo");
		if ((medicBalanceData == null || medicBalanceData.getPhoto() == null) && pd != null) {
			pd.show();
			sendRequest();
		} else {
			try {
				tv_card_no_value.setText(medicBalanceData.getPhoto().getAaz500());
				tv_card_date_value.setText(medicBalanceData.getPhoto().getBaz833());
				tv_state_value.setText(medicBalanceData.getPhoto().getBaz814());
				initBankAndBalance(medicBalanceData.getBankInfoData(),medicBalanceData.getBalance());
				if( medicBalanceData.getPhoto()!=null ){
					putEvent(DRAW_PHOTO_ACTION, 0, 0, medicBalanceData.getPhoto().getPhoto(), 0);
				}
			} catch (Exception e) {

			}

		}

		// The phone line comes from the stored AppUser, not from the personal-info reply, and
		// onActivityResult refreshes it after the phone is changed.
		AppUser au = ContextHelper.fetchUser(this, AppUser.class);
		tv_phone_value.setText(au.getTel());

	}

	// launch wallet
	public void launchWallet(final PaymentMobileReqData req_data, final PaymentMobileRespData resp_data) {
		try {
			String packagename = getString(R.string.uri_msqb_package);
			String startpage = getString(R.string.uri_msqb_startpage);
			// Opens an explicit component named by two string resources and passes the encrypted
			// and signed values from the payment reply. If the intent cannot be started, the catch
			// falls back to Util.DownloadWallet.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName componentName = new ComponentName(packagename, startpage);
			intent.setComponent(componentName);
			intent.putExtra("encrypt_value", resp_data.getEncrypt_value());
			intent.putExtra("sign_value", resp_data.getSign_value());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 36);
		} catch (final Exception e) {
			Util util = new Util();
			util.DownloadWallet(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 37 is the request code onClick uses to open BingPhoneActivity; other results, including
		// 36 from launchWallet, are ignored here.
		if (requestCode == 37 && resultCode == RESULT_OK)
			tv_phone_value.setText(ContextHelper.fetchUser(this, AppUser.class).getTel());
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.tv_phone_value:// 修改手机号码
				startActivityForResult(new Intent(this, BingPhoneActivity.class), 37);
				break;
		}
	}

}

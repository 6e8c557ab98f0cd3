/*
 * Home screen of the mine tab: shows the stored user's name, ID number and a round photo, and
 * links to card details, base info and a wallet. Each onStart sends a personal-info request.
 * doResponse keeps the reply in medicBalanceData, which the card button passes on, and queues the
 * Base64 photo through the same Handler event queue, worker-thread decode and file path as
 * CardManagerActivity. The wallet button sends a payment request and keeps the request object as
 * the button's tag. When the PaymentMobileRespData reply arrives, the tag is read back, the
 * returned id is added, and the wallet opens through a custom-scheme URI.
 */
package com.neusoft.simobile.simplestyle.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileRespData;
import com.neusoft.simobile.nm.CustomNetworkFrameActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.card.data.NMPersionInfoResponseData;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.nm.insu.data.MedicaBalanceMobileRequestData;
import com.neusoft.simobile.simplestyle.common.IBaseActivity;
import com.neusoft.simobile.simplestyle.view.ExCircleImageView;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;
import ivy.system.tool.AppSystem;

import java.io.File;
import java.util.Date;

import si.mobile.util.ImageLoader.Base64Image;
import si.mobile.util.Tools;

public class MineTabActivity extends CustomNetworkFrameActivity implements View.OnClickListener ,IBaseActivity{
	private static final int DRAW_PHOTO_ACTION = 400;
	private static final int DRAW_PHOTO_ACTION_SUCCESS = 500;
	private static final int DRAW_PHOTO_ACTION_FAIL = 600;
	private TextView tv_name;
	private TextView tv_idcard;
	private View btn_card;
	
	private View btn_wallet;
	private View btn_baseinfo;
	private View btn_more;
	private ExCircleImageView img_photo;
	private ProgressDialog pd;
	private static final String ICON_PATH="iconpath";
	private Handler mEventHandler = null;
	/**
	 * Starts as an empty placeholder from initData and is replaced by each personal-info reply.
	 */
	private NMPersionInfoResponseData medicBalanceData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		initData();

	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		// FLAG_ACTIVITY_CLEAR_TOP is set for every target, so an instance of the target already in
		// the task is reused and the activities above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
		
		case R.id.btn_layout_card:
			intent.setClass(this, CardManagerActivity.class);	
			Bundle b = new Bundle();
			// Passes the latest personal info, or the empty placeholder from initData if no
			// response has arrived yet. For the placeholder CardManagerActivity sends its own
			// request.
			b.putSerializable("baseinfo", medicBalanceData);
			intent.putExtra("data", b);
			startActivity(intent);

			break;
		
		case R.id.btn_layout_baseinfo:
			
			intent.setClass(this, BaseinfoActivity.class);
			startActivity(intent);	
			
			
			
			break;
		
		}
	}

	@Override
	public void initView() {
		// setContentView is called here rather than in onCreate, so initView must run before any
		// findViewById.
		setContentView(R.layout.activity_simplestyle_mine_home);
		btn_card = findViewById(R.id.btn_layout_card);
		btn_baseinfo = findViewById(R.id.btn_layout_baseinfo);
		btn_wallet = findViewById(R.id.btn_layout_wall);
		btn_more = findViewById(R.id.btn_layout_more);
		btn_more.setVisibility(View.GONE);
		pd = new ProgressDialog(this);
		pd.setTitle(R.string.waiting_for_server_response_title);
		pd.setMessage(getString(R.string.waiting_for_server_response_body));
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_idcard = (TextView) findViewById(R.id.tv_idcard);
		img_photo = (ExCircleImageView) findViewById(R.id.img_photo);
		
		
	}

	@Override
	public void initEvent() {
		btn_card.setOnClickListener(this);
		btn_baseinfo.setOnClickListener(this);
		// The wallet entry uses its own listener instead of onClick.
		btn_wallet.setOnClickListener(msqb_onclickListener);
		btn_more.setOnClickListener(this);
		// initEvent runs in onCreate, before onStart sends the first request, so the photo event
		// from that reply is not dropped.
		enableEvent(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including on return from the card or base-info screens, so the data
		// and photo are refreshed each time.
		sendRequest();
	}
	@Override
	public void initData(){
		// The empty object means the card button passes a non-null value even before the first
		// reply.
		medicBalanceData = new NMPersionInfoResponseData();
		AppUser au = ContextHelper.fetchUser(this, AppUser.class);
		tv_name.setText(au.getName() );
		tv_idcard.setText(au.getIdno());
	}
	@Override
	public void onBackPressed() {
		// Calls Tools.EXIT_APP and skips the default back handling, since super is not called.
		Tools.EXIT_APP(this);
	}
	@Override
	public void doResponse(Object response) {

		super.doResponse(response);

		if (response instanceof PaymentMobileRespData) {
			PaymentMobileRespData data = (PaymentMobileRespData) response;
			if (data != null) {
				// Reads back the request stored as the tag by msqb_onclickListener, copies the
				// reply's id into it, stores it again and launches the wallet.
				PaymentMobileReqData req_data = (PaymentMobileReqData) btn_wallet.getTag();
				req_data.setId(data.getId());
				btn_wallet.setTag(req_data);
				launchWallet(req_data, data);
			}

		}

		// The dialog is dismissed for every reply type; for a payment reply this happens after the
		// wallet launch.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		if (response instanceof NMPersionInfoResponseData) {
			try {
				medicBalanceData = (NMPersionInfoResponseData) response;

				if( medicBalanceData.getPhoto()!=null ){
					putEvent(DRAW_PHOTO_ACTION, 0, 0, medicBalanceData.getPhoto().getPhoto(), 0);
				}
			} catch (Exception e) {

			}
		}
	}

	// launch wallet
	public void launchWallet(final PaymentMobileReqData req_data,
							 final PaymentMobileRespData resp_data) {
		try {
			// The encrypted and signed values are put into the query string as they are. If the
			// intent fails to start, the catch falls back to Util.DownloadWallet.
			Uri uri = Uri.parse("mshpAPP://login?encrypt_value="
					+ resp_data.getEncrypt_value() + "&sign_value="
					+ resp_data.getSign_value());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 36);
		} catch (final Exception e) {
			Util util = new Util();
			util.DownloadWallet(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppUser user = ContextHelper.fetchUser(this, AppUser.class);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			default:
				break;
		}
	}

	private void ShowDialog(String msg){
		// An empty msg keeps the current message, which is the waiting text set in initView; the
		// dialog is shown only if it is not already showing.
		if (pd != null && !pd.isShowing()) {
			if( !msg.equals("") ){
				pd.setMessage( msg );
			}
			pd.show();
		}
	}

	public void sendRequest() {
		MedicaBalanceMobileRequestData requestdata = new MedicaBalanceMobileRequestData();
		String cityCode = null;
		try {

			cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(this, "3").get(0)).getCityCodeList();

		} catch (Exception e) {
		}
		requestdata.setCityCode(cityCode);
		String uri = getString(R.string.do_card_pinfo);
		sendJsonRequest(uri, requestdata, NMPersionInfoResponseData.class);
	}
	private View.OnClickListener msqb_onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String uri = getString(R.string.do_payment_minsheng);
			PaymentMobileReqData request_data = new PaymentMobileReqData();
			NMSessionUser user = ContextHelper.fetchUser(MineTabActivity.this, NMSessionUser.class);
			String cityCode="null";
			try {
				cityCode = ((CityCodeEntity) RegionHelper.getCityCodeByInsu(MineTabActivity.this, "3").get(0)).getCityCodeList();
			
			}catch (Exception e) {
			}
			// Unlike sendRequest, a failed or empty city code lookup sends the literal text "null"
			// instead of a null value.
			if( cityCode ==null || cityCode.equals("") ){
				cityCode="null";
			}
			request_data.setCityCode(cityCode);
			request_data.setIdno(user.getIdno());
			request_data.setCid(user.getCid());
			request_data.setName(user.getName());
			request_data.setPhone(user.getTel());
			request_data.setAmt("");
			String fee_type="";

			fee_type="0";
			request_data.setFee_type(fee_type);
			// The settlement period is the current time in milliseconds since the epoch, as text.
			String timestamp = String.valueOf((new Date().getTime()));
			request_data.setSettlement_period(timestamp);
			request_data.setType("1");
			// arg0 is the wallet view, because this listener is attached only there; doResponse
			// reads this tag back when the reply arrives.
			arg0.setTag(request_data);
			sendJsonRequest(uri, request_data, PaymentMobileRespData.class);

			// Shown after the request is sent; doResponse dismisses it.
			ShowDialog("");
		}
	};
	public final boolean putEvent(final int iWhat, final int iArg1,
										 final int iArg2, final Object oArg, final int iDelayed) {
		boolean bRet = false;

		// Read once into a local because the worker thread in onEvent also calls this method.
		final Handler oHandler = mEventHandler;
		if (oHandler != null) {
			final Message oMsg = oHandler
					.obtainMessage(iWhat, iArg1, iArg2, oArg);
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

		if (bEnable) {
			// Called from onCreate, this is the main looper, so onEvent and showPhoto run on the
			// UI thread.
			Looper looper = Looper.myLooper();
			if (looper == null) {
				looper = Looper.getMainLooper();
			}
			if (looper != null) {
				oHandler = new Handler(looper) {
					@Override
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
			// Same folder and file name as CardManagerActivity.getPhoto, so both screens write one
			// shared file. The earlier file is deleted first, so a failed decode leaves nothing at
			// the path and the caller reports failure.
			oRet = new File(imgIconDir, user.getUn() + "1" + ".jpg");

			if (oRet != null && oRet.exists()) {
				oRet.delete();
			}

			Base64Image.CreateImage(code, oRet.getPath());
		} catch (Exception e) {
			Log.e("GenerateImage", e.getMessage());
		}
		return oRet;
	}

	// 显示照片
	private void showPhoto(final File img) {
		try {
			Uri imgUrl = Uri.fromFile(img);
			img_photo.setImageURI(imgUrl);
		} catch (Exception e) {

		}

	}
	public boolean onEvent(final int iWhat, final int iArg1, final int iArg2,
						   final Object oArg) {
		switch (iWhat) {
			case DRAW_PHOTO_ACTION:// 异步读取头像
				// Decoding runs off the looper thread; the result comes back through putEvent as
				// event 500 with the file, or as 600 with null.
				new Thread() {
					@Override
					public void run() {
						super.run();
						File img = getPhoto(String.valueOf(oArg));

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
		return false;
	}
}

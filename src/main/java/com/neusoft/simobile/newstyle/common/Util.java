/*
 * Holds the steps that hand the user over to the wallet app. GetRSAValueFromServer fetches the
 * encrypted start data and posts it to the caller's Handler, and the Launch methods pass that data
 * to the wallet; when the wallet cannot start, they fall back to the download prompt. Prompt
 * dialogs and the person-type check live here as well, and instance methods are reached through
 * the lazily created getInstance object.
 */
package com.neusoft.simobile.newstyle.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileRespData;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;

import java.util.List;

import si.mobile.util.HttpUtil;

/**
 * Shared helpers of the new-style screens: prompt dialogs, the wallet (民生钱包) hand-over and the
 * request for its encrypted start data.
 */
public class Util {

	/** Request code under which the wallet is started; its result comes back to the caller. */
	public static final int WALLET_REQUEST_CODE = 36;

	/** Message what for a failed GetRSAValueFromServer call; obj is the error text. */
	public static final int ERROR_CODE = 500;

	/**
	 * Created on the first getInstance call; it holds no state.
	 */
	private static Util instance;

	public static synchronized Util getInstance() {
		// getInstance is synchronized, so two first calls cannot build two objects.
		if (instance == null) {
			instance = new Util();
		}
		return instance;
	}

	/**
	 * Shows a prompt with one OK button; a null listener just closes it.
	 */
	public void ShowPromptDialog(Context context, String msg,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.alert_title_normal));
		builder.setMessage(msg);
		// Not cancelable, so pressing back or touching outside does not close it; only the button
		// does.
		builder.setCancelable(false);
		builder.setPositiveButton(context.getString(R.string.ok_title_normal), listener);
		builder.create().show();
	}

	/**
	 * Asks the server (do_payment_minsheng) for the encrypted start data of the wallet service
	 * named by req.type. The handler gets what=code with the PaymentMobileRespData, or what=500
	 * with an error text.
	 */
	public static void GetRSAValueFromServer(PaymentMobileReqData req, Context context,
			final Handler handler, final int code) {
		String uri = context.getString(R.string.do_payment_minsheng);
		// This reply Handler is bound to the main looper, so the handleMessage below runs on the
		// main thread whichever thread called this method.
		HttpUtil.sendRequest(context, uri, req, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only what 0 with a body counts as a reply. Any other message, a parse error, or
				// a reply missing either value falls through to the error message.
				if (msg.what == 0 && msg.obj != null) {
					try {
						PaymentMobileRespData data = (PaymentMobileRespData) HttpUtil.readJson(
								msg.obj.toString(), PaymentMobileRespData.class);
						if (data != null && data.getEncrypt_value() != null
								&& data.getSign_value() != null) {
							// Success returns here, so the caller gets exactly one message per
							// request.
							handler.sendMessage(handler.obtainMessage(code, data));
							return;
						}
					} catch (Exception e) {
					}
				}
				handler.sendMessage(handler.obtainMessage(ERROR_CODE, "获取数据失败，请稍后再试！"));
			}
		});
	}

	/** Starts the wallet with the encrypted data; offers the download when it is not installed. */
	public void LaunchWallet(Activity activity, PaymentMobileRespData data) {
		launch(activity, data);
	}

	/** Opens the wallet's store; which page opens is carried in the encrypted data (type "3"). */
	public void LaunchStore(Activity activity, PaymentMobileRespData data) {
		launch(activity, data);
	}

	/** Opens the wallet's certification service; the encrypted data names it (type "5"). */
	public void LaunchRzfw(Activity activity, PaymentMobileRespData data) {
		launch(activity, data);
	}

	/**
	 * All three Launch methods share this path; which wallet page opens depends only on the
	 * encrypted data.
	 */
	private void launch(Activity activity, PaymentMobileRespData data) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// Explicit component, so the values go only to the wallet app's start page.
			intent.setComponent(new ComponentName(
					activity.getString(R.string.uri_msqb_package),
					activity.getString(R.string.uri_msqb_startpage)));
			intent.putExtra("encrypt_value", data.getEncrypt_value());
			intent.putExtra("sign_value", data.getSign_value());
			// When the wallet is not installed this throws ActivityNotFoundException, and the
			// catch turns it into the download prompt. Otherwise the result comes back to the
			// activity's onActivityResult under WALLET_REQUEST_CODE.
			activity.startActivityForResult(intent, WALLET_REQUEST_CODE);
		} catch (Exception e) {
			DownloadWallet(activity);
		}
	}

	/**
	 * Tells the user that the wallet is missing and, if confirmed, opens its page in the app
	 * market.
	 */
	public void DownloadWallet(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.alert_title_normal));
		builder.setMessage("您尚未安装民生钱包客户端，是否现在下载？");
		builder.setPositiveButton(activity.getString(R.string.ok_title_normal),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ activity.getString(R.string.uri_msqb_package))));
						} catch (Exception e) {
							Toast.makeText(activity, "未找到应用市场，无法下载！", Toast.LENGTH_SHORT).show();
						}
					}
				});
		// With a null listener, cancel just closes the dialog.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * True when the person type allows a self-service approval (1 flexible employment, 2 rural
	 * pension, 3 resident) and the person has at least one insured place.
	 */
	public boolean CheckCBXZType(List<CityCodeEntity> cityCodeList, String type) {
		// A null or empty list gives false for any type. Example: one place with type "2" gives
		// true, and the same list with "4" gives false.
		if (cityCodeList == null || cityCodeList.isEmpty()) {
			return false;
		}
		return "1".equals(type) || "2".equals(type) || "3".equals(type);
	}
}

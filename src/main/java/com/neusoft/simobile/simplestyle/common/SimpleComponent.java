/*
 * Builds alert dialogs from a SimpleAlertDialogConfig for whichever activity was passed in last.
 * getInstance keeps one shared instance but rebinds the static activity on every call.
 * initAlertDialog fills in default labels, message and title where the config leaves them empty,
 * and returns a dialog the caller must show.
 */
package com.neusoft.simobile.simplestyle.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class SimpleComponent {
	private static Activity mActivity;
	private static SimpleComponent mSimpleComponent;

	public SimpleComponent(Activity mActivity) {
		super();
		SimpleComponent.mActivity = mActivity;
	}

	/**
	 * The activity is stored before the single instance is created, so the builder always uses the
	 * latest one.
	 */
	public static SimpleComponent getInstance(Activity mActivity) {
		SimpleComponent.mActivity = mActivity;
		if (null == mSimpleComponent) {
			mSimpleComponent = new SimpleComponent(mActivity);
		}
		return mSimpleComponent;
	}

	public AlertDialog initAlertDialog(SimpleAlertDialogConfig simpleAlertDialogConfig) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setCancelable(simpleAlertDialogConfig.isCancelable());

		builder.setMessage((simpleAlertDialogConfig.getDialogCustomMessage() == null || "".equals(simpleAlertDialogConfig
				.getDialogCustomMessage())) ? SimpleAlertDialogConfig.getDialogdefaultmessage() : simpleAlertDialogConfig
				.getDialogCustomMessage());

		String title1 = "";
		if (null == simpleAlertDialogConfig.getButtonTitle1()) {
		} else {
			title1 += simpleAlertDialogConfig.getButtonTitle1();
		}
		// The ok listener goes on the negative button; a null listener is replaced by one that
		// only dismisses the dialog.
		builder.setNegativeButton(title1.equals("") ? "确定" : title1,
				(simpleAlertDialogConfig.getOkOnclickListener() != null) ? simpleAlertDialogConfig.getOkOnclickListener()
						: new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (null != dialog) {
									dialog.dismiss();
								}
							}
						});

		// The second button appears only when a cancel listener is supplied; setting its label
		// alone does not add it.
		if (null != simpleAlertDialogConfig.getCancelOnclickListener()) {
			String title2 = "";
			if (null == simpleAlertDialogConfig.getButtonTitle2()) {
			} else {
				title2 += simpleAlertDialogConfig.getButtonTitle2();
			}

			builder.setPositiveButton(title2.equals("") ? "取消" : title2, simpleAlertDialogConfig.getCancelOnclickListener());
		}
		String title = "";
		if (null == simpleAlertDialogConfig.getDialogTitle()) {
		} else {
			title += simpleAlertDialogConfig.getDialogTitle();
		}

		builder.setTitle(title.equals("") ? "提示" : title);
		// create() builds the dialog without displaying it.
		return builder.create();
	}
}

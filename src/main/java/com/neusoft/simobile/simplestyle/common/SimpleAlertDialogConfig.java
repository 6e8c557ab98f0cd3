/*
 * Settings bag that SimpleComponent.initAlertDialog reads to build an AlertDialog; there, null or
 * empty texts fall back to default labels and the shared default message.
 */
package com.neusoft.simobile.simplestyle.common;

import android.content.DialogInterface;

public class SimpleAlertDialogConfig {

	/**
	 * Defaults to false, so dialogs are not cancelable unless this is set.
	 */
	private boolean cancelable;

	private String dialogTitle;
	private String dialogCustomMessage;
	private static final String dialogDefaultMessage = "操作失败，请重试！";

	/**
	 * Attached to the dialog's negative button; when null, a listener that only dismisses is used
	 * instead.
	 */
	private DialogInterface.OnClickListener okOnclickListener;

	/**
	 * Its presence decides whether a second, positive button is added at all.
	 */
	private DialogInterface.OnClickListener cancelOnclickListener;

	/**
	 * Labels for the negative and positive buttons respectively.
	 */
	private String buttonTitle1;
	private String buttonTitle2;

	public boolean isCancelable() {
		return cancelable;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public String getDialogCustomMessage() {
		return dialogCustomMessage;
	}

	public void setDialogCustomMessage(String dialogCustomMessage) {
		this.dialogCustomMessage = dialogCustomMessage;
	}

	public DialogInterface.OnClickListener getOkOnclickListener() {
		return okOnclickListener;
	}

	public void setOkOnclickListener(DialogInterface.OnClickListener okOnclickListener) {
		this.okOnclickListener = okOnclickListener;
	}

	public DialogInterface.OnClickListener getCancelOnclickListener() {
		return cancelOnclickListener;
	}

	public void setCancelOnclickListener(DialogInterface.OnClickListener cancelOnclickListener) {
		this.cancelOnclickListener = cancelOnclickListener;
	}

	public String getButtonTitle1() {
		return buttonTitle1;
	}

	public void setButtonTitle1(String buttonTitle1) {
		this.buttonTitle1 = buttonTitle1;
	}

	public String getButtonTitle2() {
		return buttonTitle2;
	}

	public void setButtonTitle2(String buttonTitle2) {
		this.buttonTitle2 = buttonTitle2;
	}

	/**
	 * Used in place of a null or empty custom message.
	 */
	public static String getDialogdefaultmessage() {
		return dialogDefaultMessage;
	}

	
}

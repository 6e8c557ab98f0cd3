/*
 * Builds a dialog with no window title from a fixed layout inside the constructor, so the views
 * exist before any setter runs. The setters return the dialog for chaining. The one button stays
 * hidden until setNegativeButton gives it text and a listener.
 */
package com.neusoft.simobile.simplestyle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.simobile.nm.R;

/**
 * 提示对话框：标题、消息和一个按钮。
 * type 为 1 时标题为“提示”；cancelable 决定能否用返回键或点外部关闭。
 */
public class MyAlertDialog extends Dialog {

	private TextView tv_message;
	private Button btn_negative;

	public MyAlertDialog(Context context, int type, boolean cancelable) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_my_alert);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
		TextView tv_title = (TextView) findViewById(R.id.tv_dialog_title);
		// Any type other than 1 leaves the title empty.
		tv_title.setText(type == 1 ? "提示" : "");
		tv_message = (TextView) findViewById(R.id.tv_dialog_message);
		btn_negative = (Button) findViewById(R.id.btn_dialog_negative);
		btn_negative.setVisibility(View.GONE);
	}

	public MyAlertDialog setCustomMessage(String message) {
		tv_message.setText(message);
		return this;
	}

	public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		btn_negative.setText(text);
		// The click goes only to this listener; the dialog stays open unless the listener
		// dismisses it.
		btn_negative.setOnClickListener(listener);
		btn_negative.setVisibility(View.VISIBLE);
		return this;
	}
}

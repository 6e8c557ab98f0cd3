/*
 * Shows a short toast with the given context; like any Toast call, it must run on the main thread.
 */
package com.neusoft.simobile.nm.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示工具。
 */
public class ToastUtil {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}

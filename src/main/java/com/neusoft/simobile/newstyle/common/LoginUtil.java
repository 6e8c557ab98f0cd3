/*
 * Stores and reads one boolean login flag under the key LoginStatus in the private Login
 * preferences file. Any exception is swallowed: setLogin then writes nothing and getLogin returns
 * false.
 */
package com.neusoft.simobile.newstyle.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUtil {
	public static void setLogin(Context context, boolean tag) {
		try {
			SharedPreferences preferences = context.getSharedPreferences(
					"Login", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("LoginStatus", tag);
			// commit writes to disk synchronously.
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static boolean getLogin(Context context) {
		boolean isLogin = false;
		try {
			SharedPreferences preferences = context.getSharedPreferences(
					"Login", Context.MODE_PRIVATE);
			isLogin = preferences.getBoolean("LoginStatus", false);
		} catch (Exception e) {
		}
		return isLogin;
	}
}

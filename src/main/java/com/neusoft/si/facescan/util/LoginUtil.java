/*
 * Keeps a comma-separated login history in shared preferences under a key chosen by the caller.
 * saveHistory puts the current entry at the front, and initAutoComplete splits the stored string
 * and offers at most the three newest entries as drop-down suggestions on a CustomEditText.
 */
package com.neusoft.si.facescan.util;

import android.content.Context;
import android.view.WindowManager;

import com.neusoft.si.base.core.helper.AppGlobalHelper;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.adapter.MyArrayAdapter;
import com.neusoft.si.facescan.edittext.CustomEditText;

public class LoginUtil {

	public static void initAutoComplete(Context context, String filed, CustomEditText auto) {
		String loginHistory = AppGlobalHelper.getSharePrefStr(context, filed);
		// When nothing is stored under the key, no adapter is set, so the field shows no
		// suggestions until saveHistory has run once.
		if (loginHistory != null) {
			String[] hisArrays = loginHistory.split(",");
			MyArrayAdapter<String> adapter = new MyArrayAdapter<>(context, R.layout.module_fs_login_history_item, hisArrays);
			// saveHistory prepends entries, so the newest come first and copying indexes 0 to 2
			// keeps the three most recent; for example "c,b,a,z," yields c, b, a.
			if (hisArrays.length > 3) {
				String[] newArrays = new String[3];
				System.arraycopy(hisArrays, 0, newArrays, 0, 3);
				adapter = new MyArrayAdapter<>(context, R.layout.module_fs_login_history_item, newArrays);
			}
			//设置从第几个开始显示提示
			auto.setThreshold(1);
			auto.setDropDownHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			auto.setDropDownVerticalOffset(Utils.dpTpPx(context, 2.0F));
			auto.setDropDownHorizontalOffset(Utils.dpTpPx(context, 2.0F));
			auto.setAdapter(adapter);
		}
	}

	public static void saveHistory(Context context, String filed, CustomEditText auto) {
		String text = auto.getTextWithoutTypeAndUpperCase();

		String longHistory = AppGlobalHelper.getSharePrefStr(context, filed);
		if (longHistory == null) {
			longHistory = "";
		}
		// Duplicates are skipped by a substring match on the text plus a comma; with "AB," stored,
		// saving "AB" again leaves the history unchanged.
		if (!longHistory.contains(text + ",")) {
			StringBuilder sb = new StringBuilder(longHistory);
			sb.insert(0, text + ",");
			AppGlobalHelper.setSharePref(context, filed, sb.toString());
		}
	}
}

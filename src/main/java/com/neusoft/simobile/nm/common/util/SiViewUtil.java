/*
 * Reads the package's signing certificates through PackageManager and reduces the first one to an
 * int hash.
 */
package com.neusoft.simobile.nm.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * 界面相关工具。
 */
public class SiViewUtil {

	/**
	 * 取应用签名证书的散列值，用于校验安装包是否被重新签名；取不到时返回 0。
	 */
	public static int getSignature(String packageName, Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			Signature[] signs = info.signatures;
			if (signs != null && signs.length > 0) {
				// Only the first signature counts, so a package signed with several keys is
				// compared on that one alone.
				return signs[0].hashCode();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Also reached when the package has no signatures, so 0 stands for either failure.
		return 0;
	}
}

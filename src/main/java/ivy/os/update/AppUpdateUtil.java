/*
 * Compares the server's version code with the installed one.
 */
package ivy.os.update;

import android.content.Context;

import ivy.system.tool.AppSystem;

import si.mobile.data.APKVersion;

/**
 * 版本检查
 */
public class AppUpdateUtil {

	/** 服务端的版本号高于已安装的版本号时为 true */
	public static boolean checkOrUpdate(APKVersion version, Context ctx) {
		// A null version or versioncode means no update. For example, a server code of 2 against
		// an installed 1 gives true; equal codes give false.
		return version != null && version.getVersioncode() != null
				&& version.getVersioncode() > AppSystem.getVersionCode(ctx);
	}
}

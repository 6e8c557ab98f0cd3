/*
 * Reads this package's version from PackageManager and hands out folders under the app's private
 * files directory.
 */
package ivy.system.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 应用版本和应用私有目录
 */
public class AppSystem {

	private static PackageInfo info(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The checked lookup failure is rethrown unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	public static String getVersionName(Context ctx) {
		return info(ctx).versionName;
	}

	public static int getVersionCode(Context ctx) {
		return info(ctx).versionCode;
	}

	/** 应用私有目录下的子目录 name（不存在时建立） */
	public static File getUserAppPath(Context ctx, String name) {
		File f = new File(ctx.getFilesDir(), name);
		// mkdirs also creates missing parent folders and does nothing when the folder already
		// exists.
		f.mkdirs();
		return f;
	}

	/** 下载更新包的目录 */
	public static File getUserUpdatePath(Context ctx) {
		return getUserAppPath(ctx, "update");
	}
}

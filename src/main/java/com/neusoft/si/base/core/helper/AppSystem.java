/*
 * Reports the package's version code and name and lays out app folders on external storage. The
 * root is a folder named after the package under the external storage directory, cached in a
 * static field on first use. Each named subfolder under it is created on request when absent, and
 * callers get back a File for that path.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.neusoft.si.base.core.utils.LogUtil;

import java.io.File;

public class AppSystem {

    public static int getVersionCode(Context context) {
        // -1 is returned when the package info can't be found.
        int oRet = -1;
        try {
            oRet = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            LogUtil.e("appsystem", ex.getMessage());
        }
        return oRet;
    }

    public static String getVersionName(Context context) {
        // Returned unchanged when the package info lookup fails.
        String oRet = "未知";
        try {
            oRet = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            LogUtil.e("appsystem", ex.getMessage());
        }
        return oRet;
    }

    /**
     * Built from the first context passed in and reused afterwards for any context.
     */
    private static File userPath;

    private static void buildAppPath(Context context) {
        userPath = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!userPath.exists()) {
            userPath.mkdirs();
        }
    }

    public static File getAppPath(Context context) {

        if (userPath == null) {
            buildAppPath(context);
        }

        return userPath;
    }

    private static File buildDefAppPath(Context context, String child) {
        // For example, child "data" gives <external storage>/<package name>/data.
        File file = new File(getAppPath(context), child);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getDefAppPath(Context context, String child) {
        return buildDefAppPath(context, child);
    }

    public static File getAppDataPath(Context context) {
        return buildDefAppPath(context, "data");
    }

    public static File getAppUpdatePath(Context context) {
        return buildDefAppPath(context, "update");
    }

    public static File getAppTempPath(Context context) {
        return buildDefAppPath(context, "temp");
    }

    public static File getAppCachePath(Context context) {
        return buildDefAppPath(context, "cache");
    }
}

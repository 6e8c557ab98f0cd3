/*
 * Reads and writes the app's global SharedPreferences file named by BaseConstants.SP_GLOBAL.
 * isFirstInstall compares the stored version code with the installed one, and setFirstInstall
 * stores the installed one, so after setFirstInstall the check is false until the version code
 * changes. The generic getters and setters use the same file and commit synchronously.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.neusoft.si.base.core.global.BaseConstants;
import com.neusoft.si.base.core.utils.LogUtil;

public class AppGlobalHelper {

    private static final String VersionCode = "VERSIONCODE";

    private static SharedPreferences getPreferences(final Context context) {
        SharedPreferences oRet = context.getSharedPreferences(BaseConstants.SP_GLOBAL, Context.MODE_PRIVATE);
        return oRet;
    }

    public static boolean isFirstInstall(final Context context) {
        boolean oRet;
        try {
            // A missing entry reads as -1. If the installed code is 3 and nothing is stored, -1 !=
            // 3 gives true. If getVersionCode fails and returns -1 while nothing is stored, the
            // two match and the result is false.
            oRet = getPreferences(context).getInt(VersionCode, -1) != AppSystem.getVersionCode(context);
        }
        catch (Exception ex) {
            LogUtil.e(AppGlobalHelper.class.getSimpleName(), "Get FirstInstall Failed: " + ex.getMessage());
            // Any failure counts as a first install.
            oRet = true;
        }
        return oRet;
    }

    public static boolean setFirstInstall(final Context context) {
        boolean oRet;
        try {
            SharedPreferences globalSP = getPreferences(context);
            oRet = globalSP.edit().putInt(VersionCode, AppSystem.getVersionCode(context)).commit();
        }
        catch (Exception ex) {
            LogUtil.e(AppGlobalHelper.class.getSimpleName(), "Set FirstInstall Failed: " + ex.getMessage());
            oRet = false;
        }
        return oRet;
    }
    
    public static String getSharePrefStr(final Context context, final String field){
    	String oRet = getPreferences(context).getString(field, null);
    	return oRet;
    }

    public static int getSharePrefInt(final Context context, final String field){
        // A field that was never set reads as 0 here, while getSharePrefStr returns null for it.
        int oRet = getPreferences(context).getInt(field, 0);
        return oRet;
    }

    public static void setSharePref(final Context context, final String field, final String value){
        SharedPreferences globalSP = getPreferences(context);
        globalSP.edit().putString(field, value).commit();
    }

    public static void setSharePref(final Context context, final String field, final int value){
        SharedPreferences globalSP = getPreferences(context);
        globalSP.edit().putInt(field, value).commit();
    }
}

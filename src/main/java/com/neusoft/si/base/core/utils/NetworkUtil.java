/*
 * Reports whether the device has a connected network according to ConnectivityManager.
 */
package com.neusoft.si.base.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * True when the system reports an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            // No connectivity service counts as offline.
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network means none; a network that is only connecting also counts as
        // unavailable.
        return info != null && info.isConnected();
    }
}

/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no package registry serves. Written from
 * this app's calls: its log helper, writing to the Android log.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

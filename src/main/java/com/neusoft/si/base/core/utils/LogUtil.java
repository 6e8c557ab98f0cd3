/*
 * Thin wrapper over android.util.Log that accepts a class or any other object as the tag.
 */
package com.neusoft.si.base.core.utils;

import android.util.Log;

import com.neusoft.si.base.core.global.BaseConstants;

/**
 * 日志工具: errors are always logged, debug lines only when BaseConstants.DEBUGABLE is on.
 */
public class LogUtil {

    private static String tag(Object tag) {
        if (tag instanceof Class) {
            // A Class tag becomes its simple name, so LogUtil.class gives "LogUtil"; other tags go
            // through String.valueOf, so null gives "null".
            return ((Class<?>) tag).getSimpleName();
        }
        return String.valueOf(tag);
    }

    public static void d(Object tag, String msg) {
        if (BaseConstants.DEBUGABLE) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }
}

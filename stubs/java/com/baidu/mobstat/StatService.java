/*
 * Stand-in for Baidu mobile statistics (com.baidu.mobstat), which no package registry serves.
 * Written from this app's calls; an analytics stand-in that only writes the event to the log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void onResume(Context context) {
        Log.i("StatService", "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("StatService", "pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        Log.i("StatService", "event " + eventId + " label " + label + " x" + acc);
    }
}

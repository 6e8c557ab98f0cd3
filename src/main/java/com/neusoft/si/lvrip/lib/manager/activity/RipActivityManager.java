/*
 * Keeps a process-wide list of weak references to registered activities so that finishAll can
 * finish every one that has not yet been garbage-collected. The eagerly created singleton has no
 * state of its own; the list is static and shared by all callers.
 */
package com.neusoft.si.lvrip.lib.manager.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RipActivityManager {

    /**
     * Weak references let a registered activity be collected even while it is listed here.
     */
    private static final List<WeakReference<Activity>> weakReferences = new ArrayList<>();
    private static volatile RipActivityManager sInstance = new RipActivityManager();

    private RipActivityManager() {
    }

    public static synchronized RipActivityManager getInstance() {
        return sInstance;
    }

    /**
     * 关闭所有的activity
     */
    public void finishAll() {
        for (WeakReference<Activity> weakReference : weakReferences) {
            Activity activity = weakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 弱引用持有Activity
     *
     * @param activity
     */
    public void setCurrentActivity(Activity activity) {
        weakReferences.add(new WeakReference<>(activity));
    }
}

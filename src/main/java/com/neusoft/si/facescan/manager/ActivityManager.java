/*
 * Eagerly created singleton with one weak slot, replaced on each set call; callers get null rather
 * than a screen that is closing.
 */
package com.neusoft.si.facescan.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen in front, so that FaceScanManager.run can close it before the login screen
 * opens. Weakly held: a closed screen is not kept alive.
 */
public class ActivityManager {

  private static final ActivityManager INSTANCE = new ActivityManager();

  /**
   * Starts as an empty reference, so get() returns null instead of the field itself being null.
   */
  private WeakReference<Activity> current = new WeakReference<>(null);

  private ActivityManager() {}

  public static ActivityManager getInstance() {
    return INSTANCE;
  }

  public void setCurrentActivity(Activity activity) {
    // Passing null clears the slot.
    current = new WeakReference<>(activity);
  }

  /** Null when none was set, or when it has gone or is finishing. */
  public Activity getCurrentActivity() {
    Activity activity = current.get();
    return activity == null || activity.isFinishing() ? null : activity;
  }
}

/*
 * Wraps the platform toast so that showing a new one cancels the previous one, tracked in a static
 * field shared by all instances.
 */
package com.neusoft.si.base.core.etoast;

import android.content.Context;

/**
 * Toast that replaces the one still on screen instead of queueing behind it.
 */
public class Toast {

    /**
     * The toast last passed to show; static so every instance cancels the same predecessor.
     */
    private static android.widget.Toast current;

    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    /**
     * @param duration 0 short, 1 long (as android.widget.Toast)
     */
    public static Toast makeText(Context context, String text, int duration) {
        // The application context keeps the toast from holding a reference to an activity.
        return new Toast(android.widget.Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public void show() {
        if (current != null) {
            current.cancel();
        }
        current = toast;
        toast.show();
    }
}

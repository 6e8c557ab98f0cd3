/*
 * Keeps a toast visible longer than the platform's short or long duration allows.
 */
package com.neusoft.si.base.core.utils;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    /**
     * Keeps the toast on screen for about the given milliseconds by showing it again every
     * second, then cancels it.
     */
    public static void showTimeToast(final Toast toast, int ms) {
        toast.show();
        // While time remains, the toast is shown again about once a second, and onFinish then
        // cancels it, so the total shown time follows ms.
        new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        }.start();
    }
}

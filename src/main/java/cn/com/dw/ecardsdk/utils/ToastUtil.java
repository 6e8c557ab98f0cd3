/*
 * Shows a short toast from any thread, running it directly on the main thread and posting it there
 * from any other thread.
 */
package cn.com.dw.ecardsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.com.dw.ecardsdk.ECardSDK;

/**
 * Short toasts on the application context given to ECardSDK.init, from any thread.
 */
public class ToastUtil {

    public static void showToast(final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Checked when the toast runs, so a call made before ECardSDK has a context shows
                // nothing instead of failing.
                if (ECardSDK.getInstance().getContext() != null) {
                    Toast.makeText(ECardSDK.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

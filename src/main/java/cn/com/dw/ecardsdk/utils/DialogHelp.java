/*
 * Builds, but does not show, a blocking progress dialog; both cancel flags are off, so neither the
 * back key nor a touch outside it can close it.
 */
package cn.com.dw.ecardsdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs shown while the SDK waits for the server.
 */
public class DialogHelp {

    /**
     * A spinner with the given message that the user cannot cancel; the caller shows and
     * dismisses it.
     */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

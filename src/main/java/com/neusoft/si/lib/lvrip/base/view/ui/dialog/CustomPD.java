/*
 * A progress dialog that plays a frame animation while shown and intercepts the back key. The show
 * and dismiss listeners toggle a shared flag that decides whether back presses are swallowed and
 * passed to an optional callback. Dismissal goes through a lifecycle check on the owning activity.
 */
package com.neusoft.si.lib.lvrip.base.view.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;
import com.neusoft.si.base.ui.activity.v7.SiAppCompatActivity;
import com.neusoft.si.lib.lvrip.base.R;

public class CustomPD extends ProgressDialog {

    /**
     * True from the show callback until the dismiss callback; only then is the back key swallowed.
     */
    private boolean haveDialog;
    private OnKeyBackListener onKeyBack;
    /**
     * Kept so dismiss can check whether the owning activity is still alive.
     */
    private Context context;

    public CustomPD(Context context) {
        super(context);
        this.context = context;
        // Taps outside the dialog never close it; only the back handler or code can.
        setCanceledOnTouchOutside(false);
    }

    public CustomPD(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_base_view_wait_pd);
        // Must run after the window exists, which is why it is called from onCreate.
        setScreenBrightness();

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                haveDialog = true;
                // 执行动画
                ImageView image = (ImageView) findViewById(R.id.img);
                // The background of the image in the layout must be an AnimationDrawable, or this
                // cast throws ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) image.getBackground();
                animationDrawable.start();

            }
        });

        // 设置返回按键事件 dialog不消失，交给onKeyBack处理
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && haveDialog) {
                    if (onKeyBack != null) {
                        onKeyBack.onBackClick(dialog);
                    }
                    // Returning true consumes the back key, so the dialog's default cancel never
                    // runs, even with no listener set.
                    return true;
                }
                // Every other key, and back while not shown, goes to default handling.
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                haveDialog = false;
            }
        });
    }

    /**
     * 设置背景变暗程度
     */
    private void setScreenBrightness() {
        Window w = this.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Dim behind the dialog on the 0 (none) to 1 (full black) scale.
        lp.dimAmount = 0.3f;
    }

    @Override
    public void dismiss() {

        // Closes only when the context is one of the three activity types and reports itself live;
        // for any other context type this call does nothing.
        if (context instanceof SiActivity) {

            if (((SiActivity) context).isLive()) {
                super.dismiss();
            }
        } else if (context instanceof SiFragmentActivity) {

            if (((SiFragmentActivity) context).isLive()) {
                super.dismiss();
            }
        } else if (context instanceof SiAppCompatActivity) {

            if (((SiAppCompatActivity) context).isLive()) {
                super.dismiss();
            }
        }
    }

    public interface OnKeyBackListener {

        void onBackClick(DialogInterface dialog);
    }

    public OnKeyBackListener getOnKeyBack() {
        return onKeyBack;
    }

    /**
     * May be null; back presses are still consumed but nothing is notified.
     */
    public void setOnKeyBack(OnKeyBackListener onKeyBack) {
        this.onKeyBack = onKeyBack;
    }
}

/*
 * Shows a modal waiting dialog for face recognition, with a frame-animated image in place of the
 * stock progress layout. The constructors stop outside touches from cancelling it. onCreate
 * installs show, key and dismiss listeners that share the haveDialog flag, so the back key is
 * consumed and passed to an optional OnKeyBackListener only between showing and dismissal.
 */
package com.neusoft.sdk.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.neusoft.commbaiduface.R;

/**
 * 百度人脸识别等待进度条
 *
 */
public class CustomPD extends ProgressDialog {

    private Context context;
    /**
     * True from the moment the dialog is shown until it is dismissed; the key listener reads it to
     * decide whether to swallow back presses.
     */
    private boolean haveDialog;
    private OnKeyBackListener onKeyBack;

    public CustomPD(Context context) {
        super(context);
        this.context = context;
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
        // Replaces the ProgressDialog's own layout, so this layout must hold the view with id img
        // that the show listener looks up.
        setContentView(R.layout.module_face_view_wait_pd);
        setScreenBrightness();

        // These listeners are set when the dialog is first created and replace any show, key or
        // dismiss listener a caller set earlier.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                haveDialog = true;
                ImageView image = (ImageView) findViewById(R.id.img);
                // The cast needs the image's background to be an AnimationDrawable, and the
                // animation starts only once the window is showing.
                AnimationDrawable animationDrawable = (AnimationDrawable) image.getBackground();
                animationDrawable.start();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                // onKey gets both the down and the up event of a key, so one back press can reach
                // onBackClick more than once; returning true keeps the dialog from being
                // cancelled.
                if (keyCode == KeyEvent.KEYCODE_BACK && haveDialog) {
                    result = true;
                    if (onKeyBack != null) {
                        onKeyBack.onBackClick(dialog);
                    }
                }
                return result;
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                haveDialog = false;
            }
        });

    }

    // 设置窗口的亮度
    private void setScreenBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public OnKeyBackListener getOnKeyBack() {
        return onKeyBack;
    }

    public void setOnKeyBack(OnKeyBackListener onKeyBack) {
        this.onKeyBack = onKeyBack;
    }

    public interface OnKeyBackListener {
        void onBackClick(final DialogInterface dialog);
    }
}

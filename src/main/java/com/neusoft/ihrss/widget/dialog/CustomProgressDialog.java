/*
 * A progress dialog that shows a message and cannot be cancelled by the back key or by touching
 * outside it. The constructor calls setTouchAble(false), which keeps the window focusable and sets
 * dim-behind at zero strength. setLoadingMsg stores the text and shows it at once if the view
 * exists; otherwise onCreate applies it after inflating the layout.
 */
package com.neusoft.ihrss.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.neusoft.ihrss.widget.R;

/**
 * 进度对话框
 */
public class CustomProgressDialog extends Dialog {
    /**
     * Null until onCreate runs; text set by setLoadingMsg before then is applied in onCreate.
     */
    private TextView loading_tv;
    private String loadingMsg;
    /**
     * Shown when setLoadingMsg gets null or empty text, so setLoadingMsg("") displays "请稍候...".
     */
    private String defaultLoadingMsg = "请稍候...";
    private Context mContext;

    public CustomProgressDialog(Context context) {
        super(context,R.style.customProgressDialog);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.setTouchAble(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the window left focusable, this flag stops it from interacting with the soft
        // keyboard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.custom_progress_dialog_layout);
        loading_tv = (TextView) findViewById(R.id.loading_tv);
        // Null means setLoadingMsg was never called, so the layout's own text stays.
        if (loadingMsg != null) {
            loading_tv.setText(loadingMsg);
        }
    }

    /*
     * 设置进度条显示文案
     */
    public void setLoadingMsg(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            loadingMsg = txt;
        } else {
            loadingMsg = defaultLoadingMsg;
        }
        if (loading_tv != null) {
            loading_tv.setText(loadingMsg);
        }
    }

    public void setTouchAble(boolean able) {
        // True makes the window not focusable, so it gets no key input and touches outside it
        // reach windows behind; dimming is also removed.
        if (able) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            // Dim-behind is on but with strength 0, so nothing behind is darkened.
            params.dimAmount = 0;
            this.getWindow().setAttributes(params);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}

/*
 * A full-width bottom popup offering share targets, whose rows forward taps to a caller-supplied
 * listener. The constructor inflates the layout, wires the listener, runs a flip animation over
 * the rows, and sets window size, focus, animation style and a dim background. A touch listener on
 * the root closes the popup when a tap ends above the content panel.
 */
package com.neusoft.si.lib.lvrip.base.view.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.neusoft.si.lib.lvrip.base.R;

public class SelectSharePopupWindow extends PopupWindow {

    private View mMenuView;
    LinearLayout layout_weixin;
    LinearLayout layout_friend;
    LinearLayout layout_weibo;

    public SelectSharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's own width and height settings size it.
        mMenuView = inflater.inflate(R.layout.module_base_alert_dialog, null);
        layout_weixin = (LinearLayout) mMenuView.findViewById(R.id.layout_weixin);
        layout_friend = (LinearLayout) mMenuView.findViewById(R.id.layout_friend);


        layout_weixin.setOnClickListener(itemsOnClick);
        // One listener serves both rows; the caller tells them apart by view id.
        layout_friend.setOnClickListener(itemsOnClick);

        // One full turn about the horizontal axis.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(layout_weixin, "rotationX", 0.0f, 360.0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(layout_friend, "rotationX", 0.0f, 360.0f);

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setDuration(500);
        animationSet.setInterpolator(new LinearInterpolator());

        // The 500 ms duration on the set applies to each child, so the first row flips, then the
        // second, about 1 second in all.
        animationSet.playSequentially(oa1, oa2);
        animationSet.start();

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup receives the back key and outside touches.
        setFocusable(true);

        setAnimationStyle(R.style.ModuleBaseAnimBottom);

        // ARGB with alpha 0xb0 (176 of 255): a semi-transparent black backdrop behind the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        setBackgroundDrawable(dw);

        // 点击弹出区域以外时关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the panel inside the root; touches at a smaller y lie in the dimmed
                // area above it.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Acting on ACTION_UP means a drag that starts above the panel only closes it when
                // released there.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, whether or not it dismisses.
                return true;
            }
        });
    }

}

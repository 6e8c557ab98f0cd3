/*
 * Stand-in for jfeinstein10 SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), which no package
 * registry serves. Written from this app's calls: a plain view holding the activity's content and a
 * side menu, with toggle/showMenu/showContent switching the menu in and out (no drag or animation).
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout content;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private int shadowDrawableRes;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateMenuLayout();
    }

    /**
     * Stored but never read here; in SlidingMenu the touch mode decides where a drag can open the
     * menu.
     */
    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    /**
     * The shadow drawable, like the shadow width and the fade degree, is only stored: nothing
     * draws a shadow or fades the content as SlidingMenu does.
     */
    public void setShadowDrawable(int resId) {
        shadowDrawableRes = resId;
    }

    /** The part of the content that stays visible beside an open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        updateMenuLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored, and content is always taken from android.R.id.content.
        // SlidingMenu with SLIDING_WINDOW takes over the whole window content, title area
        // included.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setVisibility(GONE);
        menu.setClickable(true);
        addView(menu);
        updateMenuLayout();
    }

    private void updateMenuLayout() {
        if (menu == null) {
            return;
        }
        int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
        LayoutParams lp = new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
        menu.setLayoutParams(lp);
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void showMenu() {
        if (menu != null) {
            menu.setVisibility(VISIBLE);
            menu.bringToFront();
        }
    }

    public void showContent() {
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}

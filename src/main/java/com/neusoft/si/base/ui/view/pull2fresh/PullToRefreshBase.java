/*
 * Vertical LinearLayout holding a single child created by the subclass. onInterceptTouchEvent
 * watches a gesture and claims it once the finger has moved down past the touch slop while the
 * child reports it is at its top. onTouchEvent then shifts the child by half the pull distance. On
 * release it snaps the child back and, if the halved pull reached the threshold, marks refreshing
 * and calls the listener or onDefaultRefresh. While refreshing stays true, no new pull is
 * intercepted.
 */
package com.neusoft.si.base.ui.view.pull2fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器: wraps one refreshable view; pulling down from its top by more than a threshold
 * starts a refresh, unless the mode is DISABLED.
 *
 * @param <T> 可刷新的控件类型
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 不可下拉 */
        DISABLED,
        /** 从顶部下拉刷新 */
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Pull distance is divided by this, so the child moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final int touchSlop;
    /**
     * 64 dp in pixels. At density 2 this is 128 px, which with FRICTION 2 needs a 256 px finger
     * movement.
     */
    private final float refreshDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
        // Called from this constructor before subclass field initializers run, so implementations
        // must not rely on their own instance fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 创建可刷新的控件
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * @return 可刷新的控件是否已在顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Refresh when no listener is set.
     */
    protected void onDefaultRefresh() {
        // With no listener the refresh ends at once; otherwise refreshing stays true until someone
        // calls onRefreshComplete.
        onRefreshComplete();
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Listeners must call this, or every later pull is ignored because interception checks
     * refreshing.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No gesture is tracked while disabled or refreshing, so touches go straight to the child.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts here: the origin for pull distance is recorded and any
                // earlier drag state is dropped.
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts, and only when the child is at its top, so
                // ordinary scrolling inside the child is left alone.
                if (event.getY() - downY > touchSlop && isReadyForPullStart()) {
                    dragging = true;
                }
                break;
            default:
                // UP, CANCEL and other actions end tracking, so a short tap never becomes a drag.
                dragging = false;
                break;
        }
        // Returning true steals the rest of the gesture from the child; later events arrive in
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || !dragging) {
            return super.onTouchEvent(event);
        }
        // Clamped at 0, so moving back above the start point never shifts the child upward.
        float pulled = Math.max(0, (event.getY() - downY) / FRICTION);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                refreshableView.setTranslationY(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                refreshableView.setTranslationY(0);
                // CANCEL only resets the position; a refresh needs an UP at or beyond
                // refreshDistance.
                if (event.getAction() == MotionEvent.ACTION_UP && pulled >= refreshDistance) {
                    refreshing = true;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    } else {
                        onDefaultRefresh();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

/*
 * Horizontal paging container in which each child is measured to the full size of the container
 * and laid out side by side. onInterceptTouchEvent claims horizontal drags past the touch slop,
 * and onTouchEvent moves the content with the finger. On release, snapToScreen moves to a
 * neighbour screen on a fast fling, or otherwise to the screen closest to the current scroll.
 * mCurScreen always holds the target screen, and the Scroller together with computeScroll animates
 * the scroll there.
 */
package com.neusoft.simobile.nm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分屏容器：每个子视图占满一屏，左右滑动切换到相邻一屏。
 */
public class ScrollLayout extends ViewGroup {

	/** 快速滑动的速度阈值（像素/秒） */
	private static final int SNAP_VELOCITY = 600;

	/**
	 * Animates every snap; computeScroll applies its positions frame by frame.
	 */
	private Scroller mScroller;
	/**
	 * Obtained at the first touch of a gesture and recycled at up or cancel, so one exists only
	 * during a drag.
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * Index of the target screen; it is set when a snap starts, not when the snap finishes.
	 */
	private int mCurScreen;
	/**
	 * The platform's minimum move before a touch counts as a drag.
	 */
	private int mTouchSlop;
	private float mLastMotionX;
	private boolean mDragging;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child is measured to exactly the container's size, so each one fills one screen.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
		// Keeps the current screen in view after a size change; for example, screen 2 at a width
		// of 480 scrolls to x 960.
		scrollTo(mCurScreen * getMeasuredWidth(), 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed left to right from x 0; GONE children are skipped and take no width.
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int w = child.getMeasuredWidth();
				child.layout(left, 0, left + w, child.getMeasuredHeight());
				left += w;
			}
		}
	}

	/** 当前屏序号，从 0 开始 */
	public int getCurScreen() {
		return mCurScreen;
	}

	/** 平滑滚动到第 whichScreen 屏 */
	public void snapToScreen(int whichScreen) {
		// Clamps the target into 0 to childCount - 1; for example, -1 becomes 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration is 2 ms per pixel, so a full 480-pixel page takes 960 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		mCurScreen = whichScreen;
		// Invalidating starts the draw cycle that calls computeScroll.
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// Keeps asking for frames until the Scroller reports the animation has finished.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionX = ev.getX();
				// A touch that lands during an animation is claimed at once so the finger can stop
				// it.
				mDragging = !mScroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				// Only horizontal movement beyond the touch slop is taken from children; a tap
				// still reaches them.
				if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
					mDragging = true;
				}
				break;
			// Up, cancel and any other action end the drag.
			default:
				mDragging = false;
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Stops any running snap so the content follows the finger from where it is now.
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// Moving the finger left gives a positive delta, which scrolls the content right
				// by the same number of pixels.
				int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;
				scrollBy(deltaX, 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 1000 makes the velocity come out in pixels per second, the same unit as
				// SNAP_VELOCITY.
				mVelocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) mVelocityTracker.getXVelocity();
				// A fast swipe to the right goes to the previous screen and a fast swipe to the
				// left to the next, unless already at the first or last screen.
				if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
					snapToScreen(mCurScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
					snapToScreen(mCurScreen + 1);
				} else if (getWidth() > 0) {
					// Otherwise it rounds to the nearest screen; with width 480 and scrollX 700,
					// (700 + 240) / 480 gives screen 1. The width check avoids dividing by zero
					// before layout.
					snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
				}
				// The tracker is released here and obtained again at the next touch.
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				mDragging = false;
				break;
		}
		return true;
	}
}

/*
 * Touch handling stretches the header row while the list is at its top and the finger moves down,
 * then on release either starts a refresh or collapses the header. An upward move with the footer
 * in view switches the footer to its release prompt, and the release then calls startLoadMore. The
 * refreshing and loading flags block a second request until stopRefresh or stopLoadMore clears
 * them, and startLoadMore also refuses while a refresh runs. Callbacks run on the UI thread, and
 * the listener must call the matching stop method once its data arrives.
 */
package com.neusoft.simobile.nm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.simobile.nm.common.listener.SiOnListViewListener;

/**
 * 下拉刷新、上拉加载更多的列表。
 * 列表第 0 行固定为下拉刷新头，数据行从位置 1 开始（点击事件里的位置需减一）；
 * 列表末尾为“查看更多”行，上拉松开或点击它时加载下一页。
 */
public class SiPullListView extends ListView {

	/** 拉动超过此高度（像素）松开才触发 */
	private static final int TRIGGER = 60;
	/** 手指移动距离与头尾伸展距离之比 */
	private static final float RATIO = 1.8f;

	private TextView header;
	private TextView footer;
	private boolean footerAdded;
	private boolean refreshEnable = true;
	private boolean loadEnable = true;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means there is no previous position; it is reset on every release so each gesture starts
	 * fresh.
	 */
	private float lastY = -1;
	private int headerHeight;
	private SiOnListViewListener listener;

	public SiPullListView(Context context) {
		super(context);
		init(context);
	}

	public SiPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SiPullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		header = newRow(context);
		setHeaderHeight(0);
		// Added as not selectable, so item clicks never report it; at height 0 it starts hidden.
		addHeaderView(header, null, false);
		footer = newRow(context);
		footer.setText("查看更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	private void setHeaderHeight(int h) {
		headerHeight = h;
		header.setHeight(h);
	}

	private TextView newRow(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾行须在设置适配器之前加入
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		footer.setVisibility(loadEnable ? View.VISIBLE : View.GONE);
		super.setAdapter(adapter);
	}

	public void setSiOnListViewListener(SiOnListViewListener l) {
		listener = l;
	}

	/** 是否允许下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
		if (!enable) {
			stopRefresh();
		}
	}

	/** 是否允许加载更多；关闭时隐藏“查看更多”行 */
	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		loading = false;
		footer.setText("查看更多");
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 刷新结束，收起刷新头 */
	public void stopRefresh() {
		refreshing = false;
		header.setText("");
		setHeaderHeight(0);
	}

	/** 加载结束，恢复“查看更多” */
	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
		// Also collapses the header, so this one call ends either kind of request.
		stopRefresh();
	}

	private void startLoadMore() {
		if (!loadEnable || loading || refreshing) {
			return;
		}
		loading = true;
		footer.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose ACTION_DOWN never arrived here, so the first move gives dy 0
		// instead of jumping from -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0
						&& (headerHeight > 0 || dy > 0)) {
					// For example, a 36-pixel pull adds 36 / 1.8 = 20 pixels; the header must pass
					// 60, roughly 108 pixels of finger travel, before a release refreshes. Upward
					// moves shrink it, clamped at 0.
					int h = Math.max(0, headerHeight + (int) (dy / RATIO));
					setHeaderHeight(h);
					header.setText(h > TRIGGER ? "松开刷新数据" : "下拉刷新");
					// Keeps the header pinned at the top while it grows, so the list does not
					// scroll instead.
					setSelection(0);
				} else if (loadEnable && !loading && dy < 0
						&& getLastVisiblePosition() == getCount() - 1) {
					// Only this event's step counts: 60 / 4 is 15 in integer math, so an upward
					// step of 9 pixels (16.2) shows the prompt, while a step of 8 (14.4) restores
					// the plain text.
					footer.setText(-dy * RATIO > TRIGGER / 4 ? "松开载入更多" : "查看更多");
				}
				break;
			// Up, cancel and every other action end the gesture here.
			default:
				lastY = -1;
				if (refreshEnable && !refreshing && headerHeight > TRIGGER) {
					refreshing = true;
					header.setText("正在刷新...");
					if (listener != null) {
						listener.onRefresh();
					}
				} else if (!refreshing) {
					// During a refresh the header keeps its height until stopRefresh collapses it.
					setHeaderHeight(0);
				}
				// The footer text doubles as the armed state, so this string must match the prompt
				// set above exactly.
				if ("松开载入更多".contentEquals(footer.getText())) {
					startLoadMore();
				}
				break;
		}
		// The superclass still receives every event, so normal scrolling and clicks keep working
		// during pulls.
		return super.onTouchEvent(ev);
	}
}

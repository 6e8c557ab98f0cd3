/*
 * Serves as a base screen that other activities extend: it loads a frame layout with a title bar
 * and a content container, wires back, home and log-off buttons, and lets subclasses inflate their
 * own layout into the container through buildChildView. A receiver registered in onCreate and
 * unregistered in onDestroy finishes the screen when the log-off action is broadcast, and logOff
 * sends that action itself. Horizontal flings become turnToNextStep and turnToPreStep calls, and
 * putEvent messages reach onEvent only after enableEvent(true) has installed a handler.
 */
package com.neusoft.simobile.nm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.HomeActivity;
import com.neusoft.simobile.simplestyle.main.LoginActivity;

import ivy.android.core.context.ContextHelper;
import ivy.http.HttpUtil;

public class NmFragmentActivity extends CustomNetworkFrameActivity implements
		GestureDetector.OnGestureListener {

	public final static int SENDREQUEST = 0;
	public final static int MESSAGECODE = 11;

	private Handler mEventHandler = null;

	private LayoutInflater inflater;

	protected ImageView iB_NM_HOME_TITLE_logOff;
	protected LinearLayout cview, cchild;
	protected TextView titleView;
	protected ImageView iBtn_back;
	protected ImageView iBtn_home;

	private Class<?> currentCls;
	private Class<?> homeCls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The detector is built before any touch can arrive, since onTouchEvent forwards every
		// event to it without a null check.
		mGesturedetector = new GestureDetector(this, this);
		setContentView(R.layout.nm_frame_layout);
		inflater = getLayoutInflater();
		initVIew();
		if (LoginUtil.getLogin(this)) {
			this.homeCls = HomeActivity.class;
		} else {
			this.homeCls = HomeActivity.class;
		}
		// 退出登录的广播关闭此界面
		registerReceiver(broadcastReceiver, new IntentFilter("com.neusoft.simobile.simplestyle.LOGIN_OUT_BROADCAST"));
	}

	/**
	 * Finishes this screen when the log-off action arrives; it is registered in onCreate and
	 * unregistered in onDestroy, so both calls must stay paired.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}

	};

	private GestureDetector mGesturedetector;

	/**
	 * Looks up the title, content container and three buttons from nm_frame_layout, so it must run
	 * after setContentView; the back button goes through onBackBtnClick so subclasses can override
	 * that hook.
	 */
	private void initVIew() {
		cview = (LinearLayout) findViewById(R.id.layout_NM_FRAME_contentView);
		titleView = (TextView) findViewById(R.id.txtV_NM_FRAME_title);

		this.iBtn_back = (ImageView) findViewById(R.id.btn_NM_MAIN_menu);
		iBtn_back.setOnClickListener(iBtn_backClickListener);

		iBtn_home = (ImageView) findViewById(R.id.iBtn_NM_FRAME_home);
		iBtn_home.setOnClickListener(iBtn_ib0ClickListener);

		this.iB_NM_HOME_TITLE_logOff = (ImageView) findViewById(R.id.iB_NM_HOME_TITLE_logOff);
		this.iB_NM_HOME_TITLE_logOff
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						logOff();
					}
				});
	}

	/** 退出登录 **/
	private void logOff() {
		// The finally block runs even when the catch returns early, so the login flag is cleared,
		// the log-off action broadcast and the login screen opened whether or not clearing the
		// stored session succeeded.
		try {
			HttpUtil.clearAll(this);
			NMSessionUser user = ContextHelper.fetchUser(this,
					NMSessionUser.class);
			user.setRem(false);
			ContextHelper.saveUserContext(this, user);
		} catch (Exception e) {
			return;
		} finally {
			LoginUtil.setLogin(this, false);
			sendBroadcast(new Intent("com.neusoft.simobile.simplestyle.LOGIN_OUT_BROADCAST"));
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

	public void setBottomVisible(int visible) {
	}

	@Override
	protected void onDestroy() {
		// Dropping the handler makes any later putEvent call return false instead of posting to a
		// screen that is being destroyed.
		this.enableEvent(false);
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	public void setBtnHomeVisible(int visible) {
		iBtn_home.setVisibility(visible);
	}

	public void setBtnBackVisible(int visible) {
		this.iBtn_back.setVisibility(visible);
	}

	View.OnClickListener iBtn_backClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			onBackBtnClick();
		}
	};

	/**
	 * 返回按钮的点击事件
	 */
	public void onBackBtnClick() {
		onBackPressed();
	}

	View.OnClickListener iBtn_ib0ClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent();
			// With CLEAR_TOP, if the home screen is already in the task, the activities above it
			// are removed rather than a new copy being stacked on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(NmFragmentActivity.this, homeCls);
			startActivity(intent);
		}
	};

	/**
	 * Posts a message to the handler set by enableEvent, which hands it to onEvent on that
	 * handler's looper. Returns false while events are disabled; a positive iDelayed is a delay in
	 * milliseconds, and zero or less sends at once.
	 */
	public final boolean putEvent(int iWhat, int iArg1, int iArg2, Object oArg,
			int iDelayed) {
		boolean bRet = false;
		Handler oHandler = mEventHandler;
		if (oHandler == null)
			return bRet;

		Message oMsg = oHandler.obtainMessage(iWhat, iArg1, iArg2, oArg);
		if (oMsg != null) {
			if (iDelayed > 0) {
				oHandler.sendMessageDelayed(oMsg, iDelayed);
			} else {
				oHandler.sendMessage(oMsg);
			}

			bRet = true;
		}

		return bRet;
	}

	/**
	 * Hook for subclasses; receives the what, arg1, arg2 and obj of each message posted through
	 * putEvent.
	 */
	public boolean onEvent(int iWhat, int iArg1, int iArg2, Object oArg) {
		return false;
	}

	public final boolean enableEvent(boolean bEnable) {
		boolean bRet = initHandler(bEnable);
		return bRet;
	}

	/**
	 * Enabling binds a new handler to the calling thread's looper, or to the main looper when the
	 * thread has none, replacing any earlier handler; disabling only clears the field. Returns
	 * false only when no looper is found.
	 */
	private final boolean initHandler(boolean bEnable) {
		boolean bRet = false;

		if (bEnable) {
			Looper oLooper;
			oLooper = Looper.myLooper();

			if (null == oLooper) {
				oLooper = Looper.getMainLooper();
			}

			if (null != oLooper) {
				Handler oHandler = new Handler(oLooper) {
					public void handleMessage(Message msg) {
						if (null != msg) {
							onEvent(msg.what, msg.arg1, msg.arg2, msg.obj);
						}
					}
				};

				mEventHandler = oHandler;
				bRet = true;
			}
		} else {
			mEventHandler = null;
			bRet = true;
		}

		return bRet;
	}

	@Override
	public void defaultEffect() {
		overridePendingTransition(R.anim.bottom_to_top, R.anim.donothing);
	}

	// 置入子View
	public void buildChildView(int id) {
		// The layout is inflated with cview as root and attached to it, so its views can then be
		// found by id from this activity.
		inflater.inflate(id, cview);
	}

	// 获取子view实例
	public LinearLayout fetchChildView(int id) {
		cchild = (LinearLayout) findViewById(id);
		return cchild;
	}

	// 设置名称
	public void setHeadText(CharSequence title) {
		titleView.setText(title);
	}

	// 获取名称
	public CharSequence getHeadText() {
		return titleView.getText();
	}

	public void setTitleTextFromString(int title) {

		setHeadText(getResources().getString(title));

	}

	// 切换view
	public void switchView(int view) {
	}

	public void switchView(int currentView, int mintag) {
	}

	public Class<?> getCurrentCls() {
		return currentCls;
	}

	public void setNeedBottom(Boolean need) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesturedetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// A fling counts as a step when it covers more than 100 pixels horizontally at above 150
		// pixels per second; for example, a touch moving from x=300 to x=150 at a velocity of -400
		// is right-to-left and advances. Vertical motion is not checked.
		if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 150) {
			// Fling right to Left
			turnToNextStep();
			return false;
		} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 150) {
			turnToPreStep();
		}
		// Every branch returns false, so the fling is never reported as consumed.
		return false;
	}

	public void turnToNextStep() {
	}

	public void turnToPreStep() {
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}

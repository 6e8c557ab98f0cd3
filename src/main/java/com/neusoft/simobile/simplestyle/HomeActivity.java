/*
 * Hosts the app's home screen: a tab host with four content tabs, a bottom icon bar, a left
 * sliding menu, a quick-entry grid dialog and an update check. Icon taps go through onClick, which
 * switches tabs or opens the quick dialog; the "ball" and "my" icons first require a stored
 * NMSessionUser with isRem() true, otherwise the login page opens. Quick-entry items come from
 * SharedPreferences as comma-separated type codes, and jumpActivity maps each code to a target
 * screen. Logging out from the menu sends a broadcast that this activity receives itself to redraw
 * the menu, and the update check runs on a worker thread that reports back through a main-thread
 * Handler.
 */
package com.neusoft.simobile.simplestyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.neusoft.si.lvrip.lib.manager.CommRipManager;
import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.newstyle.labor.thirdview.BQPXActivity;
import com.neusoft.simobile.newstyle.labor.thirdview.JGPXActivity;
import com.neusoft.simobile.newstyle.labor.thirdview.ZPHActivity;
import com.neusoft.simobile.newstyle.labor.thirdview.ZWXXActivity;
import com.neusoft.simobile.newstyle.paygrades.NewAgricIssueActivity;
import com.neusoft.simobile.newstyle.paygrades.PayGradesActivity;
import com.neusoft.simobile.newstyle.paygrades.PayGradesInfoActivity;
import com.neusoft.simobile.nm.MedicQueryActivity;
import com.neusoft.simobile.nm.NmMedicDetailsActivity;
import com.neusoft.simobile.nm.NmPersionIssueActivity;
import com.neusoft.simobile.nm.PensionAccountActivity;
import com.neusoft.simobile.nm.PersonalInsuInfoActivity;
import com.neusoft.simobile.nm.PersonalMonthlyPaymentDetailsActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.activities.care.PersionLowInfoActivity;
import com.neusoft.simobile.nm.activities.care.SpecialCare;
import com.neusoft.simobile.nm.activities.care.bf.PersonAssistInfoActivity;
import com.neusoft.simobile.nm.activities.ddzxg.DDZXG;
import com.neusoft.simobile.nm.activities.info.InsuredRecombineActivity;
import com.neusoft.simobile.nm.activities.info.ReimburseActivity;
import com.neusoft.simobile.nm.activities.info.RuralPayActivity;
import com.neusoft.simobile.nm.activities.uploadsipic.UploadSiPic;
import com.neusoft.simobile.nm.applyforcard.InputInfo;
import com.neusoft.simobile.nm.applyforcard.byself.TermAppActivity;
import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.lbs.MedicalOfDifferentPlaces;
import com.neusoft.simobile.simplestyle.archival.ArchivalInfoActivity;
import com.neusoft.simobile.simplestyle.common.GridViewQuickAdapter;
import com.neusoft.simobile.simplestyle.common.SimpleListAdapter;
import com.neusoft.simobile.simplestyle.head.HotFeaturesTabActivity;
import com.neusoft.simobile.simplestyle.lbs.LBSTabActivity;
import com.neusoft.simobile.simplestyle.main.LoginActivity;
import com.neusoft.simobile.simplestyle.main.WelcomeActivity;
import com.neusoft.simobile.simplestyle.mine.MineTabActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundAccountDetailActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundLoanActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundLoanDetailActivity;
import com.neusoft.simobile.simplestyle.minsheng.AccFundPersionInfoActivity;
import com.neusoft.simobile.simplestyle.msg.MsgTabActivity;
import com.neusoft.simobile.simplestyle.resource.AppResources;
import com.neusoft.simobile.simplestyle.view.MyAlertDialog;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;
import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;
import ivy.http.InitHttpTask;
import ivy.system.tool.AppSystem;

import java.util.ArrayList;
import java.util.List;

import si.mobile.data.APKVersion;
import si.mobile.data.QuickDialogListItemData;
import si.mobile.util.Tools;
import si.mobile.util.quick.QuickDialog;
import si.mobile.util.share.ShareBaseActivity;
import si.mobile.util.share.ShareCustomDialog;

/**
 * Sets up its views in onCreate, registers its logout receiver there and removes it in onDestroy;
 * all view fields are only valid after initView has run.
 */
public class HomeActivity extends ShareBaseActivity implements View.OnClickListener ,IWeiboHandler.Response, IUiListener{   
	// 提示消息编码
	private final int MESSAGECODE = 20;

	// 侧边栏标题
	private final String SIDE_TITLE_WELCOME = "欢迎";
	/**
	 * Kept as a field; the sliding-menu title is built only from SIDE_TITLE_WELCOME, the user name
	 * and SIDE_TITLE_COMEIN.
	 */
	private final String SIDE_TITLE_D = "，";
	private final String SIDE_TITLE_COMEIN = "：登录本系统";
	/*侧边栏登入*/
	private static String CHANGE_USER_KEY = "changeuser";
	/*蜂窝里传来消息*/
	private static final int FLAG_REQ_RESULT = 36;
	/**
	 * Request and result codes for QuickActivity: onActivityResult rebuilds the quick list only
	 * when both codes match.
	 */
	private static final int FLAG_RSP_RESULT = 37;
	/**
	 * The grid and its adapter are created lazily in PrepareQuickDialog, so they stay null until
	 * the first tap on the ball icon.
	 */
	private GridView gv_quickdialog;
	private GridViewQuickAdapter quickAdapter;
	private RelativeLayout layout_tabs;

	/**
	 * tab_icon_ball opens the quick dialog rather than a tab, so only the other four icons map to
	 * tab indices 0 to 3.
	 */
	private ImageView tab_icon_home, tab_icon_msg, tab_icon_ball, tab_icon_my,
			tab_icon_lbs;
	private TabHost mTabHost;
	/**
	 * Static store base URL, filled by initData from HttpURLPool.fetchStore.
	 */
	public static String URI = "";
	// 快捷入口列表
	private List<QuickDialogListItemData> quickSrcList;
	/**
	 * Holds the app version name and is also used as the SharedPreferences file name for saved
	 * favourites, so favourites are read per version name.
	 */
	private static String APP_VERION = "";  //保存版本信息的sharedata的名字
	/**
	 * Created once on the first ball tap and reused afterwards; later taps only refresh its
	 * adapter.
	 */
	QuickDialog dialog = null;	
	// 检查更新
	public static final int UPDATECODE = 12;
	/**
	 * Recreated each time "check update" is chosen in the menu; the handler dismisses it after any
	 * message.
	 */
	private ProgressDialog checkUpadateProgressDialog;
	/**
	 * Filled by fillCurrentVersion before the request starts; checkoutupdate compares the server's
	 * code against it.
	 */
	private int current_version_code;
	/**
	 * Written by the worker thread in sendFindUpdateRequest before it posts UPDATECODE, then read
	 * on the main thread by checkoutupdate and fetchandupdate.
	 */
	private APKVersion version;
	private IntentFilter intentFilter;
	/**
	 * Listens for the logout action that this activity itself sends from the sliding menu.
	 */
	private LoginOutBroadcastReceiver myBroadcastReceiver;
	// 快捷窗口条目点击事件
	private AdapterView.OnItemClickListener gv_onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				final int position, long id) {
			// The type code of the tapped cell, e.g. "02" or "add", picks the target screen in
			// jumpActivity.
			String type = quickSrcList.get(position).getType();
			jumpActivity(HomeActivity.this, type);
		}
	};
	/**
	 * Built in initSlidingMenu; refreshSlidingMenu and the logout branch both need it to exist.
	 */
	public SlidingMenu menu;
	private TextView tv_slidingmenu_title;

	// 侧滑菜单条目点击事件
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Menu positions are fixed indexes into the adapter list; the logged-in and logged-out
			// lists from AppResources must keep these positions meaningful.
			switch (position) {
			case 0:
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent tel_intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"12333"));
				tel_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(tel_intent);

				break;
			case 1:
				// Shows the share sheet from the bottom of the screen with its own animation;
				// tapping outside closes it.
				ShareCustomDialog dialog = new ShareCustomDialog(HomeActivity.this, R.layout.dialog_share_custom,com.luck.picture.lib.R.style.AppTheme);
				 
		        Window window = dialog.getWindow();
		        window.setGravity(Gravity.BOTTOM);
		        window.setWindowAnimations(R.style.sharedialogstyle);
		        
		        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		        dialog.show();
				break;
			case 2:
				Intent intent_welcome = new Intent();
				intent_welcome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent_welcome.setClass(HomeActivity.this, WelcomeActivity.class);
				startActivity(intent_welcome);
				break;
			case 3:
				// The progress dialog is built and configured here but only shown inside
				// sendFindUpdateRequest.
				checkUpadateProgressDialog = new ProgressDialog(HomeActivity.this);
				checkUpadateProgressDialog.setTitle("正在检查更新");
				checkUpadateProgressDialog.setMessage("请耐心等待。。。");
				checkUpadateProgressDialog.setCancelable(false);
				checkUpadateProgressDialog.setCanceledOnTouchOutside(false);
				// Must run before the request so current_version_code is set by the time the
				// handler calls checkoutupdate.
				fillCurrentVersion();
				sendFindUpdateRequest();
				break;
			case 4:
				// Clears the stored user and login flag first, so the receiver's
				// refreshSlidingMenu that follows finds no remembered user and shows the
				// logged-out list.
				clearUser();
				//广播
				Intent intent2 = new Intent("com.neusoft.simobile.simplestyle.LOGIN_OUT_BROADCAST");
				// Received by this activity's own LoginOutBroadcastReceiver, and by any other
				// registered receiver for the same action.
				sendBroadcast(intent2);
				//重新登录
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(HomeActivity.this, LoginActivity.class);
				// The "changeuser" extra tells LoginActivity this login comes from a user switch
				// in the side menu.
				intent.putExtra(CHANGE_USER_KEY, true);
				startActivity(intent);
				// Closes the sliding menu so it is not left open behind the login screen.
				menu.toggle();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sets the layout, registers the logout receiver, asks for storage permission, then builds
	 * views, wires clicks, reads the store URL and starts the HTTP init thread, in that order.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplestyle_home);
		//广播接收者
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.neusoft.simobile.simplestyle.LOGIN_OUT_BROADCAST");
		myBroadcastReceiver = new LoginOutBroadcastReceiver();
		// Paired with unregisterReceiver in onDestroy; both must stay in step or the receiver
		// leaks or the unregister fails.
		this.registerReceiver(myBroadcastReceiver, intentFilter);
		/*权限注册*/
		  AndPermission.with(this)
              .permission(Permission.Group.STORAGE)
              .onGranted(new Action() {
                  @Override
                  public void onAction(List<String> permissions) {
                      // Storage permission are allowed.
                  }
              })
              .onDenied(new Action() {
                  @Override
                  public void onAction(List<String> permissions) {
                      // On denial only a message is shown; nothing else in this class depends on
                      // the permission result.
                      showDialogMessage("您已禁止了存储权限，请在设置中手工打开");
                  }
              })
              .start();
		
		// initEvent needs the icon views found by initView, so this order must be kept.
		initView();
		initEvent();
		initData();
		startThread();

	}

	protected void startThread() {
		// Runs InitHttpTask off the main thread; this activity does not wait for it or read a
		// result from it.
		new Thread(new InitHttpTask(this)).start();
	}

	/**
	 * Finds the tab icons, adds the four tabs, marks home as the active icon, builds the sliding
	 * menu and reads the version name.
	 */
	@SuppressLint("NewApi")
	public void initView() {
		layout_tabs = (RelativeLayout) findViewById(R.id.layout_tabs);
		tab_icon_home = (ImageView) findViewById(R.id.tab_icon_home);
		tab_icon_msg = (ImageView) findViewById(R.id.tab_icon_msg);
		tab_icon_ball = (ImageView) findViewById(R.id.tab_icon_ball);
		tab_icon_my = (ImageView) findViewById(R.id.tab_icon_my);
		tab_icon_lbs = (ImageView) findViewById(R.id.tab_icon_lbs);

		// 实例一个TabHost
		mTabHost = getTabHost();
		// The tab indicators are never shown to the user: the custom icon bar drives tab changes
		// through setCurrentTab.
		mTabHost.getTabWidget().setStripEnabled(false);
		// 增加tab
		mTabHost.addTab(mTabHost
				.newTabSpec("TAG1")
				.setIndicator("0")
				.setContent(
						new Intent(HomeActivity.this,
								HotFeaturesTabActivity.class)));

		// Tabs must be added in this order because onClick uses the fixed indices 0 home, 1 msg, 2
		// mine, 3 lbs.
		mTabHost.addTab(mTabHost
				.newTabSpec("TAG2")
				.setIndicator("1")
				.setContent(
						new Intent(HomeActivity.this, MsgTabActivity.class)));

		mTabHost.addTab(mTabHost
				.newTabSpec("TAG3")
				.setIndicator("2")
				.setContent(
						new Intent(HomeActivity.this, MineTabActivity.class)));

		mTabHost.addTab(mTabHost
				.newTabSpec("TAG4")
				.setIndicator("3")
				.setContent(
						new Intent(HomeActivity.this, LBSTabActivity.class)));

		// Marks the home icon as the current one, matching the first tab that TabHost shows by
		// default.
		layout_tabs.setTag(R.id.tab_icon_home);
		tab_icon_home.setHovered(true);
		// The sliding menu reads the stored user, so its initial list and title reflect the login
		// state at creation time.
		initSlidingMenu();
		/*版本处理*/
		try {
			// If reading the version name fails, the exception is only printed and APP_VERION
			// keeps its previous value.
			APP_VERION = Tools.getVersionName(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	private void initEvent() {
		tab_icon_home.setOnClickListener(this);
		tab_icon_msg.setOnClickListener(this);
		tab_icon_ball.setOnClickListener(this);
		tab_icon_my.setOnClickListener(this);
		tab_icon_lbs.setOnClickListener(this);
	}

	/**
	 * Stores the base server URL in the static URI field for other screens to read.
	 */
	private void initData() {
		URI = HttpURLPool.fetchStore(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads the favourites whenever the activity becomes visible, e.g. after returning from
		// login with another user; the adapter is only updated on the next ball tap or result.
		quickSrcList = getQuickSrcList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		this.unregisterReceiver(myBroadcastReceiver);
		}

	@Override
	public void onBackPressed() {
		// Back always goes through Tools.EXIT_APP instead of the default finish of this activity.
		Tools.EXIT_APP(this);
	}

	@Override
	public void onClick(View view) {
		// Reads the stored user on every tap, so a login done elsewhere is seen on the next tap
		// without restarting this screen.
		NMSessionUser nmuser = ContextHelper.fetchUser(HomeActivity.this, NMSessionUser.class);
		switch (view.getId()) {
		case R.id.tab_icon_home:
			changeTabImage(view.getId());
			mTabHost.setCurrentTab(0);
			break;
		case R.id.tab_icon_msg:
			changeTabImage(view.getId());
			mTabHost.setCurrentTab(1);
			break;
		case R.id.tab_icon_ball:
			// The quick dialog needs a remembered user; without one the tap opens the login page
			// and the highlight stays unchanged.
			if(nmuser != null && nmuser.isRem()){
				changeTabImage(view.getId());
				// First tap builds the dialog and adapter from quickSrcList; later taps reload the
				// favourites into the existing adapter.
				if (dialog == null) {
					dialog = PrepareQuickDialog();
				} else {
					quickSrcList = getQuickSrcList();
					quickAdapter.setSrcList(quickSrcList);
					quickAdapter.notifyDataSetChanged();
				}
				// Each tap toggles the dialog: shown if hidden, dismissed if visible.
				if (!dialog.isShowing()) {
					dialog.show();
				} else {
					dialog.dismiss();
				}
				break;
			}else {
				// Falls through to the outer break, so a logged-out tap never changes the current
				// tab.
				turnToLoginPage();
			}
			break;
			
			
		case R.id.tab_icon_my:
			// The "my" tab, index 2, is guarded by the same login check as the quick dialog.
			if(nmuser != null && nmuser.isRem()){
				changeTabImage(view.getId());
				mTabHost.setCurrentTab(2);
				break;
			}else {
				turnToLoginPage();
			}
			break;
		case R.id.tab_icon_lbs:
			changeTabImage(view.getId());
			mTabHost.setCurrentTab(3);
			break;
		}
	}

	// 生成快捷窗口
	private QuickDialog PrepareQuickDialog() {
		// Creates the full-height bottom dialog, binds its grid to a new adapter over the current
		// quickSrcList, and stores it in the dialog field before returning it.
		DisplayMetrics metric = Tools.GetDisplayMetrics(this);
		dialog = new QuickDialog(this, R.layout.activity_simplestyle_quickdialog,
				R.style.Translucent_NoTitle,
				metric.heightPixels);
		
		gv_quickdialog = (GridView) dialog
				.findViewById(R.id.gv_quickdialog);

		// The adapter starts with the same list object as quickSrcList; later refreshes replace it
		// through setSrcList.
		quickAdapter = new GridViewQuickAdapter(HomeActivity.this, quickSrcList);

		gv_quickdialog.setOnItemClickListener(gv_onItemClickListener);
		gv_quickdialog.setAdapter(quickAdapter);
		
		Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.sharedialogstyle);
        
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		return dialog;
	}

	// 根据类型获取图标的uri配置
	private int getImageUri(String type) {
		// The first character selects the icon array and the rest is a 1-based index: "013" gives
		// suffix "0", position 13 and DIALOG_SI_SEC_ICONS[12]; "25" gives LAODONG_SEC_ICONS[4]; an
		// unknown first character returns -1.
		String suffix = type.substring(0, 1);
		String last_suffix = type.substring(1);
		int position = Integer.parseInt(last_suffix);

		return (suffix.equals("0")) ? AppResources.DIALOG_SI_SEC_ICONS[position - 1]
				: (suffix.equals("1")) ? AppResources.CARD_SEC_ICONS[position - 1]
						: (suffix.equals("2")) ? AppResources.LAODONG_SEC_ICONS[position - 1]
								: (suffix.equals("3")) ? AppResources.CARE_SEC_ICONS[position - 1]
										: -1;

	}

	/**
	 * Compares the type code against fixed strings and starts the matching screen with CLEAR_TOP;
	 * codes are matched exactly, so "013" and "13" go to different screens and an unknown code
	 * starts nothing.
	 */
	private void jumpActivity(Activity activity, String type) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// "add" opens QuickActivity for a result; it then also enters the else block below, where
		// no other code matches it.
		if (type.equals("add")) {
			intent.setClass(HomeActivity.this, QuickActivity.class);
			HomeActivity.this.startActivityForResult(intent, FLAG_REQ_RESULT);
		}
		//人社跳转（认证）
		if (type.equals("01")) {
			// "01" is handled here alone; every other code is tested in the else block.
			turnToRIP();
		}else {
		//医保模块
		if (type.equals("03")) {
			intent.setClass(HomeActivity.this, NmMedicDetailsActivity.class);
			startActivity(intent);
		}
		if (type.equals("02")) {
			intent.setClass(HomeActivity.this, MedicQueryActivity.class);
			startActivity(intent);
		}
		//养老模块
		if (type.equals("04")) {
			intent.setClass(HomeActivity.this, PersonalMonthlyPaymentDetailsActivity.class);
			startActivity(intent);
		}
		if (type.equals("05")) {
			intent.setClass(HomeActivity.this, PensionAccountActivity.class);
			startActivity(intent);
		}
		if (type.equals("06")) {
			intent.setClass(HomeActivity.this, NmPersionIssueActivity.class);
			startActivity(intent);
		}
		if (type.equals("07")) {
			intent.setClass(HomeActivity.this, PersonalInsuInfoActivity.class);
			startActivity(intent);
		}
		if (type.equals("08")) {
			intent.setClass(HomeActivity.this, PayGradesActivity.class);
			startActivity(intent);
		}
		if (type.equals("09")) {
			intent.setClass(HomeActivity.this, PayGradesInfoActivity.class);
			startActivity(intent);
		}
		// Three-digit codes starting with "0" extend the first group past nine entries;
		// getImageUri and getTitle read them as positions 10 to 14.
		if (type.equals("013")) {
			intent.setClass(HomeActivity.this, NewAgricIssueActivity.class);
			startActivity(intent);
		}
		if (type.equals("014")) {
			intent.setClass(HomeActivity.this, MedicalOfDifferentPlaces.class);
			startActivity(intent);
		}
		//卡务模块
		if (type.equals("11")) {
			intent.setClass(HomeActivity.this, InputInfo.class);
			startActivity(intent);
		}
		// Goes through StartPageUtil.JumpCardActivity with argument 1 rather than building the
		// intent here.
		if (type.equals("12")) {
			// 挂失，仅限卡状态正常时 (the card menu's check)
			com.neusoft.simobile.simplestyle.common.StartPageUtil.JumpCardActivity(HomeActivity.this, 1);
		}
		if (type.equals("13")) {
			intent.setClass(HomeActivity.this, UploadSiPic.class);
			startActivity(intent);
		}
		if (type.equals("14")) {
			intent.setClass(HomeActivity.this, DDZXG.class);
			startActivity(intent);
		}
		if (type.equals("15")) {
			intent.setClass(HomeActivity.this, TermAppActivity.class);
			startActivity(intent);
		}
		
		//关爱关怀
		if (type.equals("31")) {
			intent.setClass(HomeActivity.this, SpecialCare.class);
			startActivity(intent);
		}
		if (type.equals("32")) {
			intent.setClass(HomeActivity.this, PersionLowInfoActivity.class);
			startActivity(intent);
		}
		if (type.equals("33")) {
			intent.setClass(HomeActivity.this, PersonAssistInfoActivity.class);
			startActivity(intent);
		}
		//保险模块
		if (type.equals("010")) {
			intent.setClass(HomeActivity.this, InsuredRecombineActivity.class);
			startActivity(intent);
		}
		if (type.equals("011")) {
			intent.setClass(HomeActivity.this, ReimburseActivity.class);
			startActivity(intent);
		}
		if (type.equals("012")) {
			intent.setClass(HomeActivity.this, RuralPayActivity.class);
			startActivity(intent);
		}
		//住房公积金
		if (type.equals("34")) {
			intent.setClass(HomeActivity.this, AccFundPersionInfoActivity.class);
			startActivity(intent);
		}
		if (type.equals("35")) {
			intent.setClass(HomeActivity.this, AccFundAccountDetailActivity.class);
			startActivity(intent);
		}
		if (type.equals("36")) {
			intent.setClass(HomeActivity.this, AccFundLoanActivity.class);
			startActivity(intent);
		}
		if (type.equals("37")) {
			intent.setClass(HomeActivity.this, AccFundLoanDetailActivity.class);
			startActivity(intent);
		}
		//劳动模块
		if (type.equals("21")) {
			intent.setClass(HomeActivity.this, ZWXXActivity.class);
			startActivity(intent);
		}
		if (type.equals("22")) {
			intent.setClass(HomeActivity.this, ZPHActivity.class);
			startActivity(intent);
		}
		if (type.equals("23")) {
			intent.setClass(HomeActivity.this, JGPXActivity.class);
			startActivity(intent);
		}
		if (type.equals("24")) {
			intent.setClass(HomeActivity.this, BQPXActivity.class);
			startActivity(intent);
		}
		if (type.equals("25")) {
			intent.setClass(HomeActivity.this, ArchivalInfoActivity.class);
			startActivity(intent);
			}
		}
	}

	// 根据类型获取标题的配置
	private String getTitle(String type) {
		// Same parsing as getImageUri: "11" gives suffix "1", position 1 and CARD_SEC_TITLES[0];
		// an unknown first character gives an empty title.
		String suffix = type.substring(0, 1);
		String last_suffix = type.substring(1);
		int position = Integer.parseInt(last_suffix);

		return (suffix.equals("0")) ? AppResources.SI_SEC_TITLES[position - 1]
				: (suffix.equals("1")) ? AppResources.CARD_SEC_TITLES[position - 1]
						: (suffix.equals("2")) ? AppResources.LAODONG_SEC_TITLES[position - 1]
								: (suffix.equals("3")) ? AppResources.CARE_SEC_TITLES[position - 1]
										: "";
	}

	// 得到当前 用户+ 子系统
	@SuppressLint("NewApi")
	private List<QuickDialogListItemData> getQuickSrcList() {

		// Builds the cells for the quick dialog from the favourites saved for the current user,
		// and adds an "add" cell at the end when there is room.
		List<QuickDialogListItemData> list = new ArrayList<QuickDialogListItemData>();
		// 获取用户信息
		NMSessionUser user = ContextHelper.fetchUser(this,
				NMSessionUser.class);
		// 获取用户存储信息
		SharedPreferences version_sp = getSharedPreferences(APP_VERION,
				MODE_PRIVATE);
		// Favourites count only if the stored owner name equals the current user's name, so
		// another user's saved list is ignored and only the "add" cell is shown.
		boolean own = user != null && String.valueOf(user.getName()).equals(version_sp.getString("favourite_save_user", ""));
		String mSelectedStr = null;
		String[] selectedArr = null;
		try {

			// A missing key reads as an empty string, which later leads to the "add"-only list.
			mSelectedStr = version_sp
					.getString("favourite_save_selected", "");
		} catch (Exception ex) {
			ex.getMessage();
		}

		// Stored as comma-separated codes, e.g. "02,11,25" splits into three keys.
		if (own && mSelectedStr != null && !mSelectedStr.equals("")) {
			selectedArr = mSelectedStr.split(",");
		}

		// 用户存在，用户存在的设置存在时填入初始化值
		if (selectedArr != null && selectedArr.length > 0) {
			// Each saved key gets its icon and title from its code, in saved order.
			for (String key : selectedArr) {
				QuickDialogListItemData item = new QuickDialogListItemData();
				item.setType(key);
				item.setImageUri(getImageUri(key));
				item.setTitle(getTitle(key));

				list.add(item);
			}

			// 判断添加的大小
			if (list.size() <= 8) {
				QuickDialogListItemData item = new QuickDialogListItemData();
				item.setType("add");
				item.setTitle("");
				item.setImageUri(R.drawable.ico_add_dialog);

				list.add(item);
			}
		} else {
			// No user match or no saved keys: the dialog shows only the "add" cell.
			QuickDialogListItemData item = new QuickDialogListItemData();
			item.setType("add");
			item.setTitle("");
			item.setImageUri(R.drawable.ico_add_dialog);
			list.add(item);
		}
		return list;
	}

	/**
	 * Sets the hovered state so exactly one of the four tab icons looks selected.
	 */
	@SuppressLint("NewApi")
	private void changeTabImage(int type) {
		// The ball icon opens a dialog instead of a tab, so tapping it leaves the current
		// highlight alone.
		if (type != R.id.tab_icon_ball) {
			tab_icon_home.setHovered(false);
			tab_icon_msg.setHovered(false);
			tab_icon_my.setHovered(false);
			tab_icon_lbs.setHovered(false);

			if (type == R.id.tab_icon_home) {
				tab_icon_home.setHovered(true);
			}
			if (type == R.id.tab_icon_msg) {
				tab_icon_msg.setHovered(true);
			}
			if (type == R.id.tab_icon_my) {
				tab_icon_my.setHovered(true);
			}
			if (type == R.id.tab_icon_lbs) {
				tab_icon_lbs.setHovered(true);
			}
		}
	}
	//广播接收器
			public class LoginOutBroadcastReceiver extends BroadcastReceiver  {
		         /**
		          * Redraws the sliding menu for the current login state whenever the logout action
		          * arrives.
		          */
		         @Override
		         public void onReceive(Context context, Intent intent) {
		                 refreshSlidingMenu();
		         }
		}
	/*刷新侧滑菜单*/
	private void refreshSlidingMenu(){
		// Repeats the login check from initSlidingMenu, swapping the list adapter and title
		// without rebuilding the menu.
		ListView  lv = (ListView) menu.findViewById(R.id.list_slidingmenu);
		NMSessionUser nmuser = ContextHelper.fetchUser(HomeActivity.this, NMSessionUser.class);
		// Logged in and remembered: full menu list and a title of "欢迎", the name and "：登录本系统";
		// otherwise the logged-out list and "未登录".
		if(nmuser != null && nmuser.isRem()){
			lv.setAdapter(new SimpleListAdapter(this, AppResources.getSlidingMenuList()));
			NMSessionUser user = (NMSessionUser) ContextHelper.fetchUser(this,
					NMSessionUser.class);
			tv_slidingmenu_title.setText(SIDE_TITLE_WELCOME
					+ user.getName()
					+ SIDE_TITLE_COMEIN);
			}else {
				lv.setAdapter(new SimpleListAdapter(this, AppResources.getSlidingMenuListUnloged()));
				tv_slidingmenu_title.setText("未登录");
			}
	}
	/**
	 * Builds a left-only SlidingMenu over the activity content, inflates its layout, then fills
	 * the list and title from the current login state.
	 */
	private void initSlidingMenu(){
		// 侧滑菜单
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);// 设置是左滑还是右滑，还是左右滑，我这里只设置了左滑
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN); // 设置要使菜单滑动，触碰屏幕的范围
		// 设置阴影图片的宽度
		menu.setShadowWidthRes(R.dimen.shadow_width);
		// 设置阴影图片
		menu.setShadowDrawable(R.drawable.shadow);
		// viewbehind 部分的宽度
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置滑动时的渐变度
		menu.setFadeDegree(0.35f);
		// 关联绑定activity，使sliding menu在activity上方
		// SLIDING_WINDOW/SLIDING_CONTENT
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// 设置menu view
		menu.setMenu(R.layout.frame_left_menu);
		// 左侧菜单的具体内容Layout
		ListView lv = (ListView) menu.findViewById(R.id.list_slidingmenu);
		tv_slidingmenu_title = (TextView) menu
				.findViewById(R.id.tv_slidingmenu_title);
		// One listener serves both lists, so position numbers in itemClickListener must fit both
		// menu layouts.
		lv.setOnItemClickListener(itemClickListener);
			NMSessionUser nmuser = ContextHelper.fetchUser(HomeActivity.this, NMSessionUser.class);
			// Same branch as refreshSlidingMenu; a change to one should be made in both.
			if(nmuser != null && nmuser.isRem()){
				lv.setAdapter(new SimpleListAdapter(this, AppResources.getSlidingMenuList()));
				NMSessionUser user = (NMSessionUser) ContextHelper.fetchUser(this,
						NMSessionUser.class);
				tv_slidingmenu_title.setText(SIDE_TITLE_WELCOME
						+ user.getName()
						+ SIDE_TITLE_COMEIN);
			}else{
				lv.setAdapter(new SimpleListAdapter(this, AppResources.getSlidingMenuListUnloged()));
				tv_slidingmenu_title.setText("未登录");
			}
	}
	
	/**
	 * Replaces the stored user with an empty AppUser and clears the login flag, so later isRem()
	 * checks fail until the next login.
	 */
	private void clearUser(){
		ContextHelper.saveUserContext(this, new AppUser());
		LoginUtil.setLogin(this, false);
	}
	
	/**
	 * Only the QuickActivity round trip is handled here; other request codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// The result can only come after the "add" cell was tapped inside the dialog, so the
			// adapter was already created by then.
			if (requestCode == FLAG_REQ_RESULT && resultCode == FLAG_RSP_RESULT) {
				quickSrcList = getQuickSrcList();
				quickAdapter.setSrcList(quickSrcList);
				quickAdapter.notifyDataSetChanged();;
			}
	}
	
	/**
	 * Created on the main thread, so update results posted from the worker thread are handled on
	 * the UI thread.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			switch (msg.what) {
			// Success path: compares the downloaded version with the installed one.
			case UPDATECODE:
				checkoutupdate();
				break;
			case -1:
				ToastUtil.show(HomeActivity.this, "检查更新失败！");
				break;
			case MESSAGECODE:
				String showMessage = msg.obj.toString();
				ToastUtil.show(HomeActivity.this, showMessage);
				break;
			default:
				ToastUtil.show(HomeActivity.this, "检查更新失败！");
				break;
			}
			// Runs after every handled message, so the progress dialog closes on success and on
			// failure alike.
			checkUpadateProgressDialog.dismiss();
			super.handleMessage(msg);
		}
	};
	/**
	 * Shows the progress dialog, then fetches the version info on a new thread and reports through
	 * handler with UPDATECODE on success or MESSAGECODE with a text on any exception.
	 */
	private void sendFindUpdateRequest() {
		checkUpadateProgressDialog.show();
		new Thread() {
			@Override
			public void run() {
				super.run();
				// The update endpoint is the store base URL plus the do_update_version string
				// resource.
				String url = HttpURLPool.fetchStore(HomeActivity.this) + HomeActivity.this.getString(R.string.do_update_version);
				CJsonHttp http = new CJsonHttp(HomeActivity.this);
				http.setStore(true);
				Message msg = new Message();
				try {
					http.sendJson(url, "");
					// The field is set before the message is sent, so checkoutupdate sees the
					// decoded value.
					version = http.decode(APKVersion.class);
					msg.what = UPDATECODE;
				} catch (Exception e) {
					msg.what = MESSAGECODE;
					msg.obj = "无法连接服务器";
				}
				// Exactly one message is sent per request, which is what dismisses the progress
				// dialog.
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * Shows the installed version name as a toast and keeps the version code for the comparison in
	 * checkoutupdate.
	 */
	public void fillCurrentVersion() {
		String s = AppSystem.getVersionName(this);
		s = "当前软件版本　:　" + s;
		ToastUtil.show(HomeActivity.this, s);
		current_version_code = AppSystem.getVersionCode(this);
	}

	/**
	 * Does nothing when no version was decoded; otherwise picks the "latest" or "update" dialog.
	 */
	private void checkoutupdate() {
		if(version!=null){
			// A server code equal to or below the installed code counts as current: server 5 with
			// installed 5 shows the latest-version dialog, server 6 offers the update.
			if (version.getVersioncode().intValue() <= current_version_code) {
				hasBeenLastVersion();
			} else {
				enableUpdate();
			}
		}
	}
	/**
	 * 已是最新版本
	 */
	protected void hasBeenLastVersion() {
		// The button only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你当前的版本已是最高版本");
		builder.setTitle("版本更新");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * Opens the store base URL plus the server-given update path with ACTION_VIEW, leaving the
	 * download to whatever app handles that URI.
	 */
	private void fetchandupdate() {
		Uri uri = Uri.parse(HttpURLPool.fetchStore(this)
				+ version.getUpdatepath());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * 发现新版本，提示更新
	 */
	protected void startUpdate() {
		// The dialog has a single button and cannot be cancelled, so the user can only start the
		// download.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("发现新版本，请选择更新!");
		builder.setTitle("版本更新");
		builder.setPositiveButton("开始更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				fetchandupdate();
			}
		});
		builder.setCancelable(false);
		builder.create().show();

	}

	/**
	 * Delegates to startUpdate.
	 */
	private void enableUpdate() {
		startUpdate();
	}
	/**
	 * 跳转登录
	 */
	private void turnToLoginPage() {
		// Plain navigation to the login screen without the changeuser extra, with a slide-in
		// animation.
		Intent i = new Intent();
		i.setClass(this, LoginActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	/*跳转人社*/
	private void turnToRIP() {
		// Authentication for the "01" quick entry is delegated entirely to CommRipManager.
		CommRipManager.authenticate(this);
	}
	/* 提示框*/
	private void showDialogMessage(String msg) {
			// Shows a one-button MyAlertDialog with the given text; the button closes it.
			MyAlertDialog myAlertDialog = new MyAlertDialog(
					this, 1, false);
			myAlertDialog.setCustomMessage(msg)
					.setNegativeButton(
							"确定",
							new android.view.View.OnClickListener() {
								@Override
								public void onClick(View v) {
									myAlertDialog.dismiss();
									return;
								}
							}).show();
		}
	
}

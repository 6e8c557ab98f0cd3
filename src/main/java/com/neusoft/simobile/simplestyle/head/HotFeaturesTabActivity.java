/*
 * Runs a home tab with three parts: an ad banner that changes on a five-second timer and on
 * horizontal swipes, a row of indicator bars that marks the current banner image, and paged icon
 * grids that open features. onCreate builds the views first and the grids second. The timer
 * started in buidImageButton posts to a main-thread handler, and onDestroy stops both the timer
 * and that handler's pending work. Grid clicks are routed by icon index to StartPageUtil, to the
 * login screen, or, for tag 6 when the session user's isRem() is true, to a server request whose
 * reply arrives in handler_jf. The activity expects its parent to be a HomeActivity that owns the
 * sliding menu.
 */
package com.neusoft.simobile.simplestyle.head;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.neusoft.simobile.newstyle.common.Util;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileReqData;
import com.neusoft.simobile.newstyle.paygrades.data.PaymentMobileRespData;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.helper.RegionHelper;
import com.neusoft.simobile.nm.insu.data.CityCodeEntity;
import com.neusoft.simobile.nm.view.ScrollLayout;
import com.neusoft.simobile.simplestyle.HomeActivity;
import com.neusoft.simobile.simplestyle.common.GridViewAdapter;
import com.neusoft.simobile.simplestyle.common.StartPageUtil;
import com.neusoft.simobile.simplestyle.main.LoginActivity;
import com.neusoft.simobile.simplestyle.resource.AppResources;

import ivy.android.core.context.ContextHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import si.mobile.data.AppInfo;
import si.mobile.util.Tools;

public class HotFeaturesTabActivity extends Activity implements ViewSwitcher.ViewFactory,View.OnTouchListener,View.OnClickListener{
	/**
	 * Index into AppResources.mImageIds for the banner and into mImagebtns for the indicators. It
	 * starts at 0, and the wrap-around in onTouch and nextAd keeps it within 0..length-1.
	 */
	private int pictureIndex;//记录图片位置
	private ImageSwitcher mSwitcher;
	private ImageView btn_setting_img;
	/**
	 * The timer thread bumps this tick counter and swipes reset it to 0.
	 */
	private int mCount=0;
	/**
	 * Set on ACTION_DOWN and compared with touchUpX on ACTION_UP to detect a swipe.
	 */
	private float touchDownX;
	private float touchUpX;
	private ImageView[] mImagebtns;
	private View tabR_imgBtn_arry;
	private ScrollLayout mScrollLayout;
	/**
	 * Holds server replies from handler_jf under the keys "msqb", "jft" and "mssc". This code only
	 * writes to it.
	 */
	private Map<String,PaymentMobileRespData> cache;
	/**
	 * This field initializer runs on the thread that constructs the activity, so timer messages
	 * run nextAd there instead of on the timer thread.
	 */
	private Handler handler = new SwitchADHandler(this);
	private Timer mTimer;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map must exist before any handler_jf reply arrives.
		cache =new HashMap<String,PaymentMobileRespData>();
		setContentView(R.layout.activity_simplestyle_hotfeatures_home);
        // initView must run first, because buildingapps adds its grids to the mScrollLayout that
        // initView looks up.
        initView();
        buildingapps();
    }
	public void initView(){
		btn_setting_img=(ImageView) findViewById(R.id.btn_setting_img);
		mSwitcher = (ImageSwitcher) findViewById(R.id.mSwitcher);
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
        // The switcher calls makeView to create its child views, and makeView reads pictureIndex,
        // so the banner first shows image 0.
        mSwitcher.setFactory(this);
        mSwitcher.setOnTouchListener(this);
        
        tabR_imgBtn_arry=findViewById(R.id.tabR_imgBtn_arry);
		mScrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);
     
		btn_setting_img.setOnClickListener(this);
 
        // Needs tabR_imgBtn_arry, which is looked up above.
        buidImageButton();
	}
	
	 private void buidImageButton() {
			mImagebtns = new ImageView[AppResources.mImageIds.length];
			for (int i = 0; i < AppResources.mImageIds.length; i++) {
				ImageView ib = new ImageView(this);
				// Width 0 with weight 1 gives each indicator an equal share of the row, so four
				// images give four quarter-width bars.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.FILL_PARENT,1);  
				ib.setImageResource(R.drawable.nm_home_line_gray);
				ib.setLayoutParams(params);
				ib.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				mImagebtns[i] = ib;
				((ViewGroup) tabR_imgBtn_arry).addView(mImagebtns[i]);
			}
			// Marks the first image to match pictureIndex 0. mImageIds must have at least one
			// entry.
			mImagebtns[0].setImageResource(R.drawable.nm_home_line_blue);
			
			// The timer runs on a background thread, so it only posts a message and never touches
			// views itself.
			mTimer = new Timer();
			// First run after 5000 ms, then every 5000 ms.
			mTimer.schedule(new TimerTask() {
				public void run() {
					mCount++;
					// With a threshold of 1, every tick takes the count from 0 to 1, resets it,
					// and posts one message.
					if (mCount >= 1) {
						mCount = 0;
						Message msg = new Message();
						msg.what=AppResources.IMAGE_HANDLER_WHAT;
						handler.sendMessage(msg);
					}
				}
			}, 5000,5000);
		}
	 
	@Override
	protected void onDestroy() {
		// Cancelling stops future ticks, and removing pending messages below keeps an
		// already-queued banner change from running after destroy.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		handler.removeMessages(AppResources.IMAGE_HANDLER_WHAT);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isConsumed=false;
		// Returning true for DOWN is needed for this listener to receive the matching UP.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			touchDownX=event.getX();
			isConsumed=true;
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			touchUpX=event.getX();						
			// The threshold is 100 px. A drag right of more than 100 px (down at 50, up at 200
			// gives 150) steps back through nextAd, a drag left of more than 100 px steps forward,
			// and shorter moves are consumed without any change.
			if(touchUpX-touchDownX>100){
				mCount=0;
				nextAd();
			}else if (touchDownX-touchUpX>100) {
				mCount=0;
				mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_gray);
				// Wraps forward, so the last index goes to 0.
				pictureIndex = pictureIndex == AppResources.mImageIds.length - 1 ? 0: pictureIndex + 1;
				// Custom slide animations give the forward step its own direction.
				mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
				mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_in_right));
				mSwitcher.setImageResource(AppResources.mImageIds[pictureIndex]);
				mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_blue);
			}	
			isConsumed=true;
		}
		return isConsumed;
	}
	private static class SwitchADHandler extends Handler {

		/**
		 * The weak reference keeps queued messages from holding the activity in memory.
		 */
		WeakReference<HotFeaturesTabActivity> mActivity;

		public SwitchADHandler(HotFeaturesTabActivity mActivity) {
			this.mActivity = new WeakReference<HotFeaturesTabActivity>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			HotFeaturesTabActivity activity = mActivity.get();
			super.handleMessage(msg);
			switch (msg.what) {
			// Only message code 100 changes the banner; other codes are ignored.
			case 100:
				activity.nextAd();
				break;
			default:
				break;
			}
		}
	}
	
	private void nextAd() {
		mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_gray);
		// Decrements with wrap-around, so with three images the sequence is 0, 2, 1, 0. Both the
		// timer and a right swipe use this path.
		pictureIndex = pictureIndex == 0 ? AppResources.mImageIds.length - 1: pictureIndex - 1;
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,	android.R.anim.slide_in_left));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,android.R.anim.slide_out_right));
		mSwitcher.setImageResource(AppResources.mImageIds[pictureIndex]);
		mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_blue);
	}
    
    private AdapterView.OnItemClickListener onitemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			AppInfo appinfo = (AppInfo) parent.getItemAtPosition(position);
	         // The tag is the icon's position, assigned in buildingapps.
	         int tag =appinfo.getTag();
	         onWhickItemClick(tag);
		}
	 };
	 
     protected void buildingapps() {
    	int[] icons = AppResources.HOME_APP_ICONS;
    	List<AppInfo> applist = new ArrayList<AppInfo>();
		for (int i = 0; i < icons.length; i++) {
			AppInfo app = new AppInfo();
			// The tag records the position in HOME_APP_ICONS and picks the destination in
			// onWhickItemClick.
			app.setImageuri(icons[i]);
			app.setTag(i);
			applist.add(app);
		}
		/** 20个图标一屏  所以多少个，除以20，就多少屏*/
		int screenNum = (int) Math.ceil((float) icons.length/20);
		/**循环屏数多一次，就会多一个gridview，从而在ScrollLayout里出现一屏*/
		for (int i = 0; i < screenNum; i++) {
			// One grid is built per screen of 20 icons. With 23 icons, screenNum is ceil(1.15) =
			// 2, so two grids are added, each given the full list and its page index i.
			GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.hot_gridview, null);
	     	gridView.setOnItemClickListener(onitemClick);
			gridView.setSelector(R.drawable.hide_gridview_yellow_selector);
			GridViewAdapter adapter = new GridViewAdapter(HotFeaturesTabActivity.this,applist,AppResources.HOME_APP_TITLES,i);
			gridView.setAdapter(adapter);
			mScrollLayout.addView(gridView);
		}
	}
     
     private void onWhickItemClick(int tag) {
    	 NMSessionUser nmuser = null;
    	 nmuser = ContextHelper.fetchUser(HotFeaturesTabActivity.this,NMSessionUser.class);
    	 // With no session user or isRem() false, tags 1, 2, 3, 5 and 8 open through
    	 // StartPageUtil, tags 0, 4, 6 and 7 go to login, and any other tag does nothing.
    	 if (nmuser == null || !nmuser.isRem()) {
    	 
    		 if (tag == 2) {
    			 StartPageUtil.JumpActivity(this, tag);
    		 }else if (tag == 1) {
    			 StartPageUtil.JumpActivity(this, tag);
    		 }else if (tag == 3) {
						StartPageUtil.JumpActivity(this, tag);
    		 }else if (tag == 4) {
    			turnToLoginPage();
    		 }else if (tag == 8) {
    			 StartPageUtil.JumpActivity(this, tag);
       		 }else if (tag == 5) {
    			 StartPageUtil.JumpActivity(this, tag);
    		 }else if (tag == 6) {
    			 turnToLoginPage();
    		 }else if (tag == 7) {
    			 turnToLoginPage();
    		 }else if (tag == 0) {
    			 turnToLoginPage();
    		 }
    		 return;
    	 }else{
    		 // Tag 6 sends a request of type "5" with reply code 400, which handler_jf turns into
    		 // LaunchRzfw. Every other tag opens directly.
    		 if (tag == 6) {
    			 PaymentMobileReqData data = prepareReqData("5");
    			 Util.GetRSAValueFromServer(data, HotFeaturesTabActivity.this, handler_jf, 400);
    		 }else {
    			 StartPageUtil.JumpActivity(this, tag);
    		 }
    	 }
		
     }
     
     private void turnToLoginPage(){
			Intent intent = new Intent();
			intent.setClass(HotFeaturesTabActivity.this, LoginActivity.class);
		    startActivity(intent);
		    // Slides the login screen in from the right.
		    this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			
		}
     
	@Override
	public void onBackPressed() {
		// The parent must be a HomeActivity, or this cast throws.
		HomeActivity mParentActivity = (HomeActivity) getParent();
		com.jeremyfeinstein.slidingmenu.lib.SlidingMenu menu = mParentActivity.menu;
		if(menu!=null && menu.isMenuShowing()){
			menu.toggle();
		}else{
		  // Exits the app when the menu is null or already closed.
		  Tools.EXIT_APP(this);
		}
	}
	@Override
	public View makeView() {
		ImageView i = new ImageView(this);
		// An opaque black background shows around the center-cropped image.
		i.setBackgroundColor(0xFF000000);
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		i.setLayoutParams(new ImageSwitcher.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		i.setImageResource(AppResources.mImageIds[pictureIndex]);
		return i;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setting_img:
			// Same HomeActivity parent requirement; the call toggles the menu between open and
			// closed.
			HomeActivity mParentActivity = (HomeActivity) getParent();
			com.jeremyfeinstein.slidingmenu.lib.SlidingMenu menu = mParentActivity.menu;
			if(menu!=null){
				menu.toggle();
			}
			break;
		default:
			break;
		}
	}

	private PaymentMobileReqData prepareReqData(String type) {
		 	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
			Date date = new Date();
			String date_str = sdf.format(date);
			PaymentMobileReqData request_data = new PaymentMobileReqData();
			NMSessionUser user = null;
			user = ContextHelper.fetchUser(this,NMSessionUser.class);
			// The string "null" is the fallback when the lookup fails. That includes an empty
			// list, where get(0) throws and the catch below swallows the error.
			String cityCode = "null";
			try {
				List<CityCodeEntity> temp = RegionHelper.getCityCodeByInsu(this, "3");
				CityCodeEntity cityEntity = temp.get(0);
				cityCode = cityEntity.getCityCodeList();
			} catch (Exception e) {

			}
			// A null or empty code from a successful lookup is also turned into "null".
			if (cityCode == null || cityCode.equals("")) {
				cityCode = "null";
			}
			request_data.setCityCode(cityCode);
			// The user must be non-null here; the only caller reaches this after checking that the
			// user exists and isRem() is true.
			request_data.setIdno(user.getIdno());
			request_data.setCid(user.getCid());
			request_data.setName(user.getName());
			request_data.setPhone(user.getTel());
			request_data.setAmt("");
			request_data.setFee_type("");
			// Carries the current time in the pattern yyyyMMdd HH:mm:ss.
			request_data.setSettlement_period(date_str);
			request_data.setType(type);
			return request_data;
		}
	 /**
	  * Receives server replies, and the message code picks the action.
	  */
	 private Handler handler_jf = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 100:
					cache.put("msqb",(PaymentMobileRespData)msg.obj);
					new Util().LaunchWallet(HotFeaturesTabActivity.this,(PaymentMobileRespData)msg.obj);
					
					break;
				case 200:
					cache.put("jft",(PaymentMobileRespData)msg.obj);
		
					new Util().LaunchWallet(HotFeaturesTabActivity.this,(PaymentMobileRespData)msg.obj);
					
					break;
				case 300:
					cache.put("mssc",(PaymentMobileRespData)msg.obj);
					new Util().LaunchStore(HotFeaturesTabActivity.this,(PaymentMobileRespData)msg.obj);
					
					break;
				case 400:
					// Unlike codes 100 to 300, this reply is not cached.
					new Util().LaunchRzfw(HotFeaturesTabActivity.this,(PaymentMobileRespData)msg.obj);
					break;
				case 500:
					
					// Concatenating with "" turns a null msg.obj into the text "null" instead of
					// throwing.
					ToastUtil.show(HotFeaturesTabActivity.this, ""+msg.obj);
					break;
				}
			}
		};
}

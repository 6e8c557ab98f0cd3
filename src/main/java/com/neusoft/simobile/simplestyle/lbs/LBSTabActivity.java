/*
 * Runs the location-services tab, which has a header with a city label, a search box and a menu
 * button, an auto-rotating ad banner with an indicator strip, and a paged grid of service icons. A
 * Timer thread posts a message every five seconds to a main-thread Handler, and each message steps
 * the banner back one image; horizontal swipes step it either way. The city code comes first from
 * a saved choice, then from the session user's city, and otherwise is 150100. It is replaced by
 * the city picker's result and read at click time by the screens it launches.
 */
package com.neusoft.simobile.simplestyle.lbs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.neusoft.si.j2jarch.subs.activity.AppSiWebViewActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.helper.CityHelper;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.nm.lbs.CityListByProvinceActivity;
import com.neusoft.simobile.nm.lbs.Lbs12333Activity;
import com.neusoft.simobile.nm.lbs.LbsSearch12333Activity;
import com.neusoft.simobile.nm.lbs.Regioncode;
import com.neusoft.simobile.nm.view.ScrollLayout;
import com.neusoft.simobile.simplestyle.HomeActivity;
import com.neusoft.simobile.simplestyle.common.GridViewAdapter;
import com.neusoft.simobile.simplestyle.main.LoginActivity;
import com.neusoft.simobile.simplestyle.resource.AppResources;

import ivy.android.core.context.ContextHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import si.mobile.data.AppInfo;
import si.mobile.util.Tools;

public class LBSTabActivity extends Activity implements ViewSwitcher.ViewFactory, View.OnTouchListener,
        View.OnClickListener {

    private final static String TAG = "LBSTabActivity";

    /**
     * Counter for timer ticks; it is only ever reset to 0 or incremented, so each tick reaches 1
     * and sends a message.
     */
    private int mCount = 0;

    private ImageSwitcher mSwitcher;

    private ScrollLayout mScrollLayout;

    private float touchDownX;

    private float touchUpX;

    /**
     * Shared by the banner, the indicator strip and makeView; it always indexes
     * AppResources.mImageIds and mImagebtns, which have the same length.
     */
    private int pictureIndex;// 记录图片对应的引索

    private ImageView[] mImagebtns;

    private ImageView btn_setting_img;// 顶部头像图标

    private View tabR_imgBtn_arry;// 滚动图片下面的小条

    private EditText editTextSearch;

    private TextView tv_local;// 头部定位的文字提示

    private String cityName = "";
    /**
     * Default city code; initUserLocation falls back to the same value when no saved or mapped
     * city is found.
     */
    private String cityCode = "150100";

    private Timer mTimer;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplestyle_lbs_home);
        // initView must run first, because buildingapps adds its grids to mScrollLayout, which
        // initView looks up.
        initView();
        buildingapps();
    }

    /**
     * 加载布局
     */
    public void initView() {
        btn_setting_img = (ImageView) findViewById(R.id.btn_setting_img);

        mSwitcher = (ImageSwitcher) this.findViewById(R.id.mSwitcher);
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        // Setting the factory makes ImageSwitcher call makeView to create its two child views, so
        // pictureIndex must already be valid here (it is 0 on start).
        mSwitcher.setFactory(this);
        mSwitcher.setOnTouchListener(this);

        tabR_imgBtn_arry = (View) this.findViewById(R.id.tabR_imgBtn_arry);
        mScrollLayout = (ScrollLayout) this.findViewById(R.id.ScrollLayout);
        btn_setting_img.setOnClickListener(this);

        tv_local = (TextView) findViewById(R.id.tv_local);
        tv_local.setOnClickListener(this);
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        editTextSearch.setOnClickListener(this);
        // Both calls depend on views found above: tv_local holds the city label, and
        // tabR_imgBtn_arry, which must be a ViewGroup, holds the indicators.
        initUserLocation();
        buidImageButton();

    }

    /**
     * 初始化滚动图片下面的小条，并启动自动切换的定时器
     */
    private void buidImageButton() {
        mImagebtns = new ImageView[AppResources.mImageIds.length];
        for (int i = 0; i < AppResources.mImageIds.length; i++) {
            ImageView ib = new ImageView(this);
            // Width 0, height MATCH_PARENT (-1) and weight 1 make the indicators share the strip
            // equally, e.g. four images give each indicator a quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0f);
            ib.setImageResource(R.drawable.nm_home_line_gray);
            ib.setLayoutParams(params);
            ib.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImagebtns[i] = ib;
            ((ViewGroup) tabR_imgBtn_arry).addView(mImagebtns[i]);
        }
        // 启动时第一张图片对应的小条显示为蓝色
        mImagebtns[0].setImageResource(R.drawable.nm_home_line_blue);
        // The timer is cancelled in onDestroy; the handler's weak reference lets messages still
        // queued after the activity is gone be dropped.
        mTimer = new Timer();
        // Waits 5000 ms and then repeats every 5000 ms on the Timer's own thread, so UI work goes
        // through the handler instead of touching views here.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ++mCount;
                if (mCount >= 1) {
                    mCount = 0;
                    Message msg = new Message();
                    // SwitchADHandler only acts on what == 100, so this constant has to carry that
                    // value for the banner to rotate.
                    msg.what = AppResources.IMAGE_HANDLER_WHAT;
                    handler.sendMessage(msg);
                }

            }
        }, 5000, 5000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // Returning true for ACTION_DOWN makes the view keep delivering the rest of the gesture,
        // including ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDownX = event.getX();
            handled = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchUpX = event.getX();
            // 从左向右滑动：显示上一张图片，或者第一张的上一张是最后一张
            if (this.touchUpX - this.touchDownX > 100) {
                mCount = 0;
                // A left-to-right swipe of more than 100 px steps back one image through the same
                // path the timer uses.
                nextAd();
            } else if (this.touchDownX - this.touchUpX > 100) {
                // 从右向左滑动：显示下一张图片第最后一张的下一张是张一张
                mCount = 0;
                mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_gray);
                // Wraps forward, e.g. with three images index 2 goes to 0.
                pictureIndex = pictureIndex == AppResources.mImageIds.length - 1 ? 0 : pictureIndex + 1;
                mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
                mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
                mSwitcher.setImageResource(AppResources.mImageIds[pictureIndex]);
                mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_blue);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * 切换广告图片（收到定时消息或右滑时调用）
     */
    private void nextAd() {
        // 循环滚动：第一张图片的上一张是最后一张
        mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_gray);
        // Steps back with wrap-around, e.g. with three images index 0 becomes 2; every timer tick
        // takes this path, so the auto rotation runs down through the list.
        pictureIndex = pictureIndex == 0 ? AppResources.mImageIds.length - 1 : pictureIndex - 1;
        // The animations are reset on every call because a right-to-left swipe replaces them with
        // its own.
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
        mSwitcher.setImageResource(AppResources.mImageIds[pictureIndex]);
        mImagebtns[pictureIndex].setImageResource(R.drawable.nm_home_line_blue);
    }

    private static class SwitchADHandler extends Handler {
        WeakReference<LBSTabActivity> mActivity;

        public SwitchADHandler(LBSTabActivity mActivity) {
            this.mActivity = new WeakReference<LBSTabActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            LBSTabActivity activity = mActivity.get();
            super.handleMessage(msg);
            switch (msg.what) {
            case 100:
                if (activity != null) {
                    activity.nextAd();
                }
                break;
            }
        }
    }

    /**
     * Created during field initialisation with the no-argument Handler constructor, so it binds to
     * the main thread's looper before onCreate starts the timer.
     */
    private Handler handler = new SwitchADHandler(this);

    /**
     * 生成应用按钮
     */
    protected void buildingapps() {
        // Every icon's tag is its index in LBS_SEC_ICONS; onitemClick relies on this and treats
        // index 5 specially.
        int[] arIcons = AppResources.LBS_SEC_ICONS;
        List<AppInfo> list = new ArrayList<AppInfo>();

        for (int i = 0; i < arIcons.length; i++) {
            AppInfo info = new AppInfo();
            info.setImageuri(arIcons[i]);
            info.setTag(i);
            list.add(info);
        }

        int size = arIcons.length;
        // Rounds up to whole pages of 20, e.g. 25 icons give 2 pages.
        int pageSize = (int) Math.ceil(size / 20.0f);
        GridView gv = null;
        for (int i = 0; i < pageSize; i++) {
            gv = (GridView) this.getLayoutInflater().inflate(R.layout.hot_gridview, null);
            // onitemClick is a field initialiser, so it is already set even though it is declared
            // below this method.
            gv.setOnItemClickListener(onitemClick);
            gv.setSelector(R.drawable.hide_gridview_yellow_selector);
            // Every page shares the same full list; the page index i is passed to the adapter
            // along with the titles.
            GridViewAdapter gva = new GridViewAdapter(this, list, AppResources.LBS_SEC_TITLES, i);
            gv.setAdapter(gva);
            mScrollLayout.addView(gv);
        }
    }

    private AdapterView.OnItemClickListener onitemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppInfo info = (AppInfo) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            // The tag is compared as its decimal string, so only the icon at index 5 takes the web
            // view path that requires login.
            if (String.valueOf(info.getTag()) != null && String.valueOf(info.getTag()).equals("5")) {
                boolean isLogin = checkIfLogin(LBSTabActivity.this);
                if (!isLogin) {
                    turnToLoginPage(LBSTabActivity.this);
                } else {
                    // Uses the city code current at click time, so a city picked later takes
                    // effect without rebuilding the grid.
                    String url = "http://service.example:8081/app/jiuyeView/views/jyjg_collection1.html?citycode="
                            + cityCode;
                    AppSiWebViewActivity.startJ2CActivity(LBSTabActivity.this, url, "就业机构");
                }
            } else {

                // All other icons open Lbs12333Activity with the tag as TYPEID. CITYNAME stays
                // empty unless the city came from a saved choice or the picker, because the other
                // initUserLocation branches set only the code.
                intent.putExtra("TYPEID", String.valueOf(info.getTag()));
                intent.putExtra("CITYCODE", cityCode);
                intent.putExtra("CITYNAME", cityName);
                intent.setClass(LBSTabActivity.this, Lbs12333Activity.class);
                startActivity(intent);
            }

        }
    };

    private static boolean checkIfLogin(Context context) {
        NMSessionUser nmuser = ContextHelper.fetchUser(context, NMSessionUser.class);
        // Counts as logged in only when a session user exists and its isRem flag is true.
        return nmuser != null && nmuser.isRem();
    }

    private static void turnToLoginPage(Activity context) {
        Intent i = new Intent();
        i.setClass(context, LoginActivity.class);
        context.startActivity(i);
        // overridePendingTransition must follow startActivity to apply to that launch.
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back goes to Tools.EXIT_APP instead of the default finish of this activity.
        Tools.EXIT_APP(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; the null check covers a destroy that happens before
        // buidImageButton created the timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public View makeView() {
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0xFF000000);
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        i.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        // Shows the image at pictureIndex, so both switcher children start on the current picture.
        i.setImageResource(AppResources.mImageIds[pictureIndex]);
        return i;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.btn_setting_img:
            // Assumes this activity is hosted with HomeActivity as its parent; the side menu is
            // toggled only when that parent has one.
            HomeActivity activity = (HomeActivity) getParent();
            if (activity.menu != null) {
                activity.menu.toggle();
            }
            break;
        case R.id.tv_local:
            Intent i = new Intent(this, CityListByProvinceActivity.class);
            i.putExtra("provinceID", "150000");
            i.putExtra("provinceName", "内蒙古自治区");
            // Request code 100 ties this launch to the check in onActivityResult.
            startActivityForResult(i, 100);
            break;
        case R.id.editTextSearch:
            // The search box opens a separate search screen with the current city code instead of
            // taking input here.
            Intent searchIntent = new Intent();
            searchIntent.putExtra("CITYCODE", cityCode);
            searchIntent.setClass(LBSTabActivity.this,
                    LbsSearch12333Activity.class);
            startActivity(searchIntent);

            break;

        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserLocation() {
        // 先恢复上次选择的城市
        Regioncode rc = CityHelper.getInstance(this).getUserCity();
        // A city saved by onActivityResult wins over the session user's city and sets both the
        // name and the code.
        if (rc != null) {
            tv_local.setText(cityName = rc.getName());
            cityCode = rc.getCode();
            return;
        }
        NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
        // Otherwise the user's city code is used only when it is non-empty and maps to a non-empty
        // name in LOCATION_MAP; an unmapped code falls back to 150100, the same as a missing user.
        if (user != null && user.getCityCode() != null && !"".equals(user.getCityCode())) {
            if (AppResources.LOCATION_MAP.get(user.getCityCode()) != null
                    && !"".equals(AppResources.LOCATION_MAP.get(user.getCityCode()))) {
                tv_local.setText(AppResources.LOCATION_MAP.get(user.getCityCode()));
                cityCode = user.getCityCode();
            } else {
                tv_local.setText(AppResources.LOCATION_MAP.get("150100"));
                cityCode = "150100";
            }
        } else {
            tv_local.setText(AppResources.LOCATION_MAP.get("150100"));
            cityCode = "150100";
        }
    }

    /**
     * 得到选择的地区
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Ignores other request codes and cancelled picks, so the current city stays unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Regioncode rc = (Regioncode) intent.getSerializableExtra("Regioncode");
            cityName = rc.getName();
            tv_local.setText(cityName);
            cityCode = rc.getCode();
            // Saving the pick lets initUserLocation restore it first on the next launch.
            CityHelper.getInstance(LBSTabActivity.this).saveUserCity(rc);
        }
    }
}

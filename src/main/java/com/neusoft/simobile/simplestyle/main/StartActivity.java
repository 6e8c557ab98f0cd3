/*
 * Runs the launch screen: it clears HTTP cookies, starts HTTP initialisation on a worker thread,
 * then waits for two signals before choosing the next screen. One signal is a 1.4-second timer.
 * The other comes after the permission request, when a background version check finishes and finds
 * no update. Both signals reach the main thread through StartUpdateHandler and are counted by
 * handleNextPage under a lock. On the second signal, readyToLogin compares the installed version
 * with the one saved in preferences and opens the welcome screen, the home screen, or an automatic
 * login. The login result arrives in doResponse or doNetworkError.
 */
package com.neusoft.simobile.simplestyle.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.nm.PermissionUtil;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.UpdateActivity;
import com.neusoft.simobile.nm.common.util.Base64Utils;
import com.neusoft.simobile.nm.common.util.SiViewUtil;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.CityCode;
import com.neusoft.simobile.simplestyle.HomeActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import ivy.android.core.context.ContextHelper;
import ivy.android.core.context.data.AppUser;
import ivy.android.func.login.BaseLoginActivity;
import ivy.basic.ViException;
import ivy.core.tool.Str;
import ivy.http.CHttpClient;
import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;
import ivy.http.HttpUtil;
import ivy.http.InitHttpTask;
import ivy.json.Json;
import ivy.os.update.AppUpdateUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import si.mobile.data.APKVersion;

/**
 * 应用启动窗口
 */
public class StartActivity extends BaseLoginActivity {

    /**
     * Values of Message.what posted to handler; the handler acts on UPDATE_NEW_VERSION,
     * UPDATE_NOTHING and HANDLE_NEXT.
     */
    public static final int UPDATE_NEW_VERSION = 100;
    public static final int UPDATE_NOTHING = 101;
    public static final int HANDLE_NEXT = 102;
    public static final int SHOW_PD = 103;



    /**
     * Written by the findUpdate worker thread and read on the main thread by update(), which
     * passes it to UpdateActivity.
     */
    private static APKVersion login_version;

    /************************************** view ******************************************************/
    private ImageView imageview;
    /**
     * Shared by the version-check flow and the login flow: startProgress shows it, while
     * hideProgress, update and handleNextPage dismiss it.
     */
    private ProgressDialog login_pd;

    /************************************* task *************************************************/
    private Lock lock = new ReentrantLock();
    /**
     * Counts arrivals at handleNextPage; navigation happens when it reaches 2, after which it is
     * parked at -999.
     */
    private int waitindex = 0;
    private Timer timer = new Timer();

    /**
     * Created at construction, so messages from the timer thread and the findUpdate thread are all
     * handled on the main thread.
     */
    private Handler handler = new StartUpdateHandler(this);


   static class StartUpdateHandler extends Handler{
        /**
         * Weak, so a queued message does not keep a finished activity in memory.
         */
        WeakReference<StartActivity> mActivity;


        public StartUpdateHandler(StartActivity mActivity){
            this.mActivity = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            StartActivity activity=mActivity.get();

            super.handleMessage(msg);
            switch(msg.what){
                case UPDATE_NOTHING:
                    // Counts as the version-check half of the two signals handleNextPage waits
                    // for.
                    activity.handleNextPage();
                    break;
                case HANDLE_NEXT:
                    // Counts as the timer half of the two signals.
                    activity.handleNextPage();
                    break;
                case UPDATE_NEW_VERSION:
                    // This path never calls handleNextPage, so waitindex stays below 2 and the
                    // user's choice in the update dialog decides what happens next.
                    activity.update();
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  上线部分清楚cookie
        HttpUtil.clearAll(StartActivity.this);

        startThread();

        setContentView(R.layout.start_loading_view);


        imageview = (ImageView) findViewById(R.id.imageView1);
        int signature = SiViewUtil.getSignature(getApplication().getPackageName(), this);
        Log.e("signature", signature + "");
        login_pd = new ProgressDialog(this);
        login_pd.setTitle("正在连接服务器");
        login_pd.setMessage("请耐心等待...");
        login_pd.setCanceledOnTouchOutside(false);
        // The timer fires once; its message is one of the two handleNextPage needs, so the splash
        // lasts at least 1.4 seconds.
        timer.schedule(genTask(), 1400);
    }


    protected void startThread() {
        new Thread(new InitHttpTask(StartActivity.this)).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so findUpdate can run more than once; handleNextPage's -999 value
        // keeps any later results from navigating again.
        AndPermission.with(StartActivity.this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CALL_PHONE,Manifest.permission.READ_SMS,
                        Manifest.permission.SEND_SMS
                ,Manifest.permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The version check starts only after the permission request is settled,
                        // either granted here or after the denial dialog is confirmed.
                        findUpdate();
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                StringBuffer stringBuffer=new StringBuffer();
                stringBuffer.append("您已禁止了运行所需重要权限(");
                for(int i=0;i<permissions.size();i++){
                    // Shows a readable label from PermissionUtil.permissions; if the lookup is
                    // empty or the literal text "null", the raw permission string is used.
                    String permissionAppend = PermissionUtil.permissions.get(permissions.get(i));
                    if(TextUtils.isEmpty(permissionAppend)||"null".equals(permissionAppend)){
                        permissionAppend=permissions.get(i);
                    }
                    stringBuffer.append(permissionAppend);
                    // The comma goes between entries only, so for [A, B] the text reads "(A,B)".
                    if(i!= permissions.size()-1){
                        stringBuffer.append(",");
                    }
                }

                stringBuffer.append("），将会影响部分功能的使用，请在设置中手工打开");
                new AlertDialog.Builder(StartActivity.this).setTitle("提示").setMessage(stringBuffer.toString()).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Startup continues even when permissions are denied; the dialog cannot be
                        // cancelled, so this button is the only way forward.
                        findUpdate();
                    }
                }).setCancelable(false).create().show();
            }
        }).start();
    }
    public void findUpdate(){
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message msg = new Message();
                Message m = new Message();
                try {
                    String url = HttpURLPool.fetchStore(StartActivity.this) + getString(R.string.do_update_version);
                    CJsonHttp http = new CJsonHttp(StartActivity.this);
                    http.setStore(true);
                    String json = http.sendJson(url, "");
                    // decode reads the response of the sendJson call above through the same
                    // CJsonHttp instance.
                    login_version = http.decode(APKVersion.class);
                    boolean needupdate = AppUpdateUtil.checkOrUpdate(login_version,StartActivity.this);
                    m.what = needupdate ? UPDATE_NEW_VERSION : UPDATE_NOTHING;
                } catch (Exception e) {
                    // Any failure, including a network error or a decode error, is treated as "no
                    // update" so the launch still moves forward.
                    m.what = UPDATE_NOTHING;
                }
                handler.sendMessage(m);
            }
        }.start();
    }

    public void showPD(){
        login_pd.show();
    }
    public void update(){

        // Dismissed first so only the update dialog remains on screen.
        login_pd.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本！");
        builder.setMessage("是否更新程序?");
        builder.setCancelable(false);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(StartActivity.this, UpdateActivity.class);
                intent.putExtra("update_version", login_version);
                startActivity(intent);
                // This screen finishes after handing over, so UpdateActivity owns the flow from
                // here on.
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Declining the update clears the HTTP context and broadcasts
                // SIMOBILE_EXIT_ACTION, so the app closes instead of continuing to log in.
                CHttpClient.clearContext();
                Intent intent = new Intent();
                intent.setAction("SIMOBILE_EXIT_ACTION");
                sendBroadcast(intent);
                finish();
            }
        });
        builder.show();
    }



    private void checkLoginStatus() {
        readyToLogin();
    }

    @Override
    public void doNetworkError(Object r) {
        // Reached when the automatic login request fails; the user still gets to the home page,
        // just not logged in.
        super.doNetworkError(r);
        toastMessage("登录失败");
        turnToHomePage();
    }


    private void readyToLogin() {
        String versionCode = "";
        int versionName = 0;
        try{
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // versionCode holds the version name string and versionName holds the integer version
            // code; they are stored under the same swapped keys, so the comparison below stays
            // consistent.
            versionCode = pinfo.versionName;
            versionName = pinfo.versionCode;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences welcome = getSharedPreferences("welcome", 0);
        // The defaults "x" and -1 cannot match a real install, so a first launch always takes the
        // welcome branch.
        String lastVersionCode = welcome.getString("versionCode", "x");
        int lastVersionName = welcome.getInt("versionName", -1);

        //欢迎
        if(lastVersionCode.equals(versionCode)
                && lastVersionName == versionName) {
            NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
            // Automatic login happens only when the saved user asked to be remembered; otherwise
            // the app goes straight home as a guest.
            if(user != null && user.isRem())
            {
                Log.e("start", "getCityCode===" +user.getCityCode()+ "===getUn===" +user.getUn());
                // Empties the saved cookie string so the login request does not carry the cookie
                // value saved earlier.
                clearCookiesStorage();
                String username = Base64Utils.encodeToString(user.getUn());
                // The stored password is Base64 text; it is decoded and then encoded again, so the
                // value sent is Base64 of the decoded text.
                String pass = Base64Utils.encodeToString(Base64Utils.decodeToString(user.getUp()));
                // The result comes back asynchronously in doResponse on success or doNetworkError
                // on failure.
                sendToLogin(username, pass, user.isRem(), NMSessionUser.class);

            }
            else {
                turnToHomePage();
            }
        }
        else
        {
            //Update
            welcome.edit().putString("versionCode",versionCode).commit();

            welcome.edit().putInt("versionName",versionName).commit();
            Intent i = new Intent();
            i.setClass(this, WelcomeActivity.class);
            startActivity(i);
            finish();
        }
    }

    private void clearCookiesStorage()
    {
        SharedPreferences spf = getSharedPreferences("system.http.cookie", 0);
        SharedPreferences.Editor editor = spf.edit();

        editor.putString("runtime.http.cookie", "");
        editor.commit();
    }

    private void turnToLoginPage() {
        Intent i = new Intent();
        i.setClass(this, LoginActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    private void turnToHomePage() {
        Intent i = new Intent();
        i.setClass(this, HomeActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    @Override
    public void startProgress( ) {
        super.startProgress();
        // Links the base class's request progress to this screen's dialog.
        login_pd.show();
    }

    @Override
    public void hideProgress( ) {
        super.hideProgress();
        login_pd.dismiss();
    }

    @Override
    public void doResponse(Object r) {
        super.doResponse(r);


        try {
            // The response is turned back into JSON and read as CityCode, so any response that has
            // a city code field stores it under "cityCode" in the "SP" preferences.
            String s = Json.encode(r);
            CityCode cityCode = Json.decode(s, CityCode.class);
            String data=cityCode.getCityCode();
            SharedPreferences sp1 = getSharedPreferences("SP", 0);
            SharedPreferences.Editor editor = sp1.edit();
            editor.putString("cityCode", data);
            editor.commit();

        } catch (ViException e) {
            e.printStackTrace();
        }

        // Responses that are not AppUser only update the stored city code and do not navigate.
        if(r instanceof AppUser)
        {
            AppUser user = (AppUser)r;

            // A response without a username counts as a failed automatic login.
            if(!Str.isEmpty(user.getUn()))
            {
                Intent i = new Intent();
                i.setClass(this, HomeActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                toastMessage("自动登录成功");
                // The login flag is set and the broadcast is sent only after HomeActivity has been
                // started.
                LoginUtil.setLogin(this, true);
                Intent intent = new Intent("com.neusoft.simobile.simplestyle.LOGIN_OUT_BROADCAST");
                sendBroadcast(intent);
                finish();
            }

            else
            {
                toastMessage("自动登录失败");
                turnToHomePage();
            }
        }
    }

    public void handleNextPage() {
        try {
            login_pd.dismiss();
            // login_pd is dismissed before the lock is taken, so every call hides the dialog even
            // after navigation has already happened.
            lock.lock();
            waitindex++;
            // Example: the timer's call makes it 1 and the version check's call makes it 2, which
            // triggers navigation; a later call moves -999 to -998, which never reaches 2.
            if (waitindex >= 2) {
                waitindex = -999;//使后续调用不再触发跳转
                checkLoginStatus();
            }
        }
        catch(Exception e)
        {
            // Returns without navigating; the finally block still releases the lock.
            return;
        }finally {
            lock.unlock();
        }
    }

    @Override
    public void onBackPressed( ) {
        super.onBackPressed( );
        finish();
    }

    public TimerTask genTask( ){

        // Built fresh for each schedule, because a TimerTask cannot be scheduled twice.
        return new TimerTask() {
            public void run( ){
                Message msg = new Message();
                msg.what = HANDLE_NEXT;
                handler.sendMessage(msg);
            }
        };
    }

}

/*
 * Runs the login screen: on start it asks the server for a newer APK on a background thread, then
 * offers the update or moves on to a first-run welcome screen or an automatic login for a
 * remembered user. findUpdate posts a message to StartUpdateHandler, which closes the shared
 * static progress dialog on the main thread and calls update or handleNextPage. handleNextPage
 * takes a static lock before readyToLogin runs. Manual login checks the fields in sendRequest and
 * passes Base64-encoded credentials to sendToLogin. Results come back through doResponse or
 * doNetworkError, and a user with a non-empty un is sent to HomeActivity.
 */
package com.neusoft.simobile.simplestyle.main;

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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.nm.ForgetPasswordActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.RegisterFirstPageActivity;
import com.neusoft.simobile.nm.UpdateActivity;
import com.neusoft.simobile.nm.common.util.Base64Utils;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.CityCode;
import com.neusoft.simobile.simplestyle.HomeActivity;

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
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import si.mobile.data.APKVersion;
import si.mobile.util.KeyboardUtils;
import si.mobile.util.Tools;

public class LoginActivity extends BaseLoginActivity {
    private static final String FILE_NAME = "xth.txt";
    /**
     * Static, so it serializes handleNextPage across every instance of this activity, whether the
     * call comes from the handler or from genTask.
     */
    private static Lock lock = new ReentrantLock();
    private static int waitindex = 0;
    private static final int FORGET_PASSOWRD = 100;
    /**
     * Message codes for StartUpdateHandler; UPDATE_NEW_VERSION shares the value 100 with
     * FORGET_PASSOWRD without clashing, because one is a message what and the other an activity
     * request code.
     */
    public static final int UPDATE_NEW_VERSION = 100;
    public static final int UPDATE_NOTHING = 101;
    public static final int HANDLE_NEXT = 102;
    public static final int SHOW_PD = 103;

    private static String CHANGE_USER_KEY = "changeuser";


    /**
     * Static so the static StartUpdateHandler can dismiss it without an activity reference; each
     * onCreate replaces it with a dialog bound to the new instance.
     */
    private static ProgressDialog pDialog_waiting;
    private static APKVersion login_version;

	private EditText username, password;
	/**
	 * Built with this instance; findUpdate and genTask post to it from background threads, and
	 * handleMessage runs on the thread that created the activity.
	 */
	private Handler handler = new StartUpdateHandler(this);
	
	private Button btn_register;

	private Button btn_find_password;
	private View btn_login;
	protected CheckBox checkbox;
	private Timer timer = new Timer();
    /**
     * Always false here; when true the login button skips the request and goes straight to
     * HomeActivity.
     */
    private boolean isDebugger = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplestyle_login);
		
		username = (EditText) findViewById(R.id.eTxt_NM_LOGIN_user_name);
        password = (EditText) findViewById(R.id.eTxt_NM_LOGIN_password);
		btn_login = findViewById(R.id.btn_NM_LOGIN_login);
		btn_find_password=(Button) findViewById(R.id.btn_NM_LOGIN_find_password);
		btn_register = (Button) findViewById(R.id.btn_NM_LOGIN_register);
		btn_register.setOnClickListener(btn_Register_OnClickListener);
		btn_find_password.setOnClickListener(btn_FindPassword_OnClickListener);
		btn_login.setOnClickListener(onLoginListener);
		checkbox = (CheckBox) findViewById(R.id.ckbox_NM_LOGIN_auto_login);
		pDialog_waiting = new ProgressDialog(this);
		pDialog_waiting.setTitle(getString(R.string.pd_login_title));
		pDialog_waiting.setMessage(getString(R.string.pd_login_msg));
		pDialog_waiting.setCanceledOnTouchOutside(false);
		HttpUtil.clearAll(this);
		startThread();

		// Coming from registration, the intent carries the new id and password under id and p;
		// otherwise the fields are filled from the AppUser preferences, and stay empty when
		// nothing was saved.
		boolean f = getIntent().getBooleanExtra("reg", false);
		if (f) {
			username.setText(getIntent().getStringExtra("id"));
			password.setText(getIntent().getStringExtra("p"));
		} else {// 找回密码、修改手机号后保存的账号
			username.setText(getSharedPreferences("AppUser", 0).getString("userName", ""));
			password.setText(getSharedPreferences("AppUser", 0).getString("userPassword", ""));
		}

		// When switching user, the update check and the auto-login that follows it are skipped, so
		// the screen waits for a manual login.
		boolean b=getIntent().getBooleanExtra(CHANGE_USER_KEY, false);
		if(!b){
		    // This second dialog replaces the login dialog built above, so the update-check text
		    // shows first; StartUpdateHandler dismisses it when findUpdate reports back.
		    pDialog_waiting = new ProgressDialog(this);
		    pDialog_waiting.setTitle("请稍等片刻。。。");
		    pDialog_waiting.setMessage("正在检查更新，请稍后！");
		    pDialog_waiting.show();

		    findUpdate();

		}
	}


	protected void startThread() {
        new Thread(new InitHttpTask(this)).start();
    }

    private View.OnClickListener onLoginListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			pDialog_waiting.setMessage("正在向服务器申请登录。。。");
			if(isDebugger){
				jump() ;
			}else{

				sendRequest();
			}
		}
	};

	private View.OnClickListener btn_Register_OnClickListener=new View.OnClickListener() {
		@Override
		public void onClick (View arg0){
			registerFun();

		}
	};


	private View.OnClickListener btn_FindPassword_OnClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v){
			Intent i = new Intent();
			i.setClass(LoginActivity.this, ForgetPasswordActivity.class);
			startActivityForResult(i,FORGET_PASSOWRD);

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case FORGET_PASSOWRD:
				// Only a successful result is applied; the returned name and password are written
				// to the same AppUser keys onCreate reads, then read back into the fields.
				if (RESULT_OK == resultCode){
					SharedPreferences userInfo =getSharedPreferences("AppUser",0);
					userInfo.edit().putString("userName",data.getStringExtra(getString(R.string.user_name))).commit();
					userInfo.edit().putString("userPassword",data.getStringExtra(getString(R.string.user_password))).commit();
					username.setText(userInfo.getString("userName", ""));
					password.setText(userInfo.getString("userPassword", ""));
				}
				break;
			default:
				break;
		}
	}
    
    /**
     * Both values are Base64-encoded up front, but the checks run on the raw text: empty fields
     * are rejected first, then a name that is neither an ID number nor a mobile number.
     */
    public void sendRequest() {
        String u = String.valueOf(username.getText());
        String p = String.valueOf(password.getText());
        String userName = Base64Utils.encodeToString(u);
        String pass = Base64Utils.encodeToString(p);
        if ((u.length() == 0) || (p.length() == 0))
            toastMessage("用户名和密码不能为空!");
        else if (!Tools.isIDNum(u) && !Tools.isMobilePhoneNum(u))
            toastMessage("请输入正确的身份证号或者手机号码!");
        else{
            Log.e("login", "===getUn===" + u);
            sendToLogin(userName, pass, checkbox.isChecked(),NMSessionUser.class);
        }
    }
    
	@Override
	public void startProgress() {
		super.startProgress();
		// Recreates the dialog if none exists, so the show below never dereferences null.
		if (pDialog_waiting==null) {

            pDialog_waiting = new ProgressDialog(this);
            pDialog_waiting.setTitle("请稍等片刻。。。");
            pDialog_waiting.setMessage("正在向服务器申请登录。。。");
		}
		pDialog_waiting.show();
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		if (pDialog_waiting!=null){
			pDialog_waiting.dismiss();
		}
	}

    @Override
    public void doNetworkError(Object response) {
        // A failed request shows the response text, clears the logged-in flag and closes any
        // waiting dialog.
        showErrorDialog(response.toString());
        LoginUtil.setLogin(this, false);
        if(pDialog_waiting.isShowing()){
        	pDialog_waiting.dismiss();
        }
    }

    @Override
    public void doResponse(Object response) {
        super.doResponse(response);
        if(pDialog_waiting.isShowing()){
        	pDialog_waiting.dismiss();
        }
        // Every response is round-tripped through JSON into CityCode to pull its cityCode, which
        // is saved to the SP preferences; a ViException is only printed, and the login check below
        // still runs.
        try {
            String s = Json.encode(response);

            CityCode cityCode = Json.decode(s, CityCode.class);
            String data= cityCode.getCityCode();
            save(data);
        } catch (ViException e) {
            e.printStackTrace();
        }

        // Success needs an AppUser with a non-empty un; for example, an AppUser whose un is empty
        // keeps the user on this screen with a toast.
        if (response instanceof AppUser) {
            AppUser user=(AppUser)response;

            if(!Str.isEmpty(user.getUn())){
                KeyboardUtils.hideKeyboard(getWindow().getDecorView());
                LoginUtil.setLogin(this, true);
                jump();
            }else{
                toastMessage("登录失败,您的账户未绑定手机号码！");
            }

        }

    }

    /**
     * Returns the cityCode written by save, or an empty string when none has been stored.
     */
    private String read(){
        SharedPreferences sp=getSharedPreferences("SP",MODE_PRIVATE);
        String cityCode=sp.getString("cityCode","");
        return cityCode;
    }

    /**
     * commit writes synchronously, so the value is stored before doResponse goes on to the login
     * check.
     */
    private void save(String data){
        SharedPreferences sp=getSharedPreferences("SP",MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("cityCode",data);
        editor.commit();
    }
	/**
	 * Broadcasts LOGIN_OUT_BROADCAST before opening HomeActivity, then finishes so that back does
	 * not return to login.
	 */
	private void jump() {
        Intent intent = new Intent("com.neusoft.simobile.simplestyle.LOGIN_OUT_BROADCAST");
        sendBroadcast(intent);

	    jumpByIntent(HomeActivity.class);
	    finish();
	}

	protected <T> void jumpByIntent(Class<?> c){
		Intent intent = new Intent();
	    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of c in the task by clearing the
	    // activities above it.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.setClass(this, c);
	    startActivity(intent);
	}
	
	private boolean  isCardStateNormal(){
		// Compares the stored user's stat with the cardstate_nomal string resource.
		final AppUser user=ContextHelper.fetchUser(this, AppUser.class);
	    return getString(R.string.cardstate_nomal).equals(user.getStat());
	}
	
	     public void registerFun(){
        try {
            // Clears the RegisterEntity preferences so registration starts from an empty form; any
            // exception is swallowed and the user stays here.
            SharedPreferences register =getSharedPreferences("RegisterEntity",
                    0);
            if (register != null) {
                register.edit().clear().commit();
            }
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this,
                    RegisterFirstPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } catch (Exception ex) {
        }
	}
	
	@Override
	public void onBackPressed() {
	    // Finishes this activity directly instead of running the base back handling.
	    finish();
	    return;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void findUpdate() {
        // Runs off the main thread because it makes a blocking HTTP call; login_version is kept in
        // the static field for update to pass on. Any failure, including a network error, counts
        // as no update, so startup always continues to update or handleNextPage.
        new Thread() {
			
			public void run() {
				super.run();
                Message msg = new Message();
                Message m = new Message();
				try {
                    String url = HttpURLPool.fetchStore(LoginActivity.this)
							+ getString(R.string.do_update_version);
					CJsonHttp http = new CJsonHttp(LoginActivity.this);
					http.setStore(true);
					http.sendJson(url, "");
					login_version = http.decode(APKVersion.class);
                    boolean needupdate = AppUpdateUtil.checkOrUpdate(login_version, LoginActivity.this);
                    // For example, checkOrUpdate returning true sends 100 and leads to the update
                    // dialog; false sends 101 and leads to the login flow.
                    m.what = needupdate ? UPDATE_NEW_VERSION : UPDATE_NOTHING;
				} catch (Exception e) {
                    m.what = UPDATE_NOTHING;
				}
                handler.sendMessage(m);
			}
		}.start();
	}


    public void showPD() {
    }

	public void update() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("发现新版本！");
		builder.setMessage("是否更新程序?");
		// Not cancelable, so the user must choose: update opens UpdateActivity with login_version,
		// and cancel clears the HTTP context and broadcasts SIMOBILE_EXIT_ACTION before finishing.
		builder.setCancelable(false);
		builder.setPositiveButton("更新",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(LoginActivity.this,
								UpdateActivity.class);
						intent.putExtra("update_version", login_version);
						startActivity(intent);
						finish();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
                        CHttpClient.clearContext();
						Intent intent = new Intent();
						intent.setAction("SIMOBILE_EXIT_ACTION");
						sendBroadcast(intent);
						finish();
					}

				});
		builder.show();
	}

        /**
         * 检查登录状态
         */
        private void checkLoginStatus() {
            readyToLogin();
        }

	private void readyToLogin() {
        // The names are swapped: versionCode holds the package's versionName string and
        // versionName holds its integer versionCode.
        String versionCode = "";
        int versionName = 0;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionCode = pinfo.versionName;
            versionName = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences welcome = getSharedPreferences("welcome", 0);
        String lastVersionCode = welcome.getString("versionCode","x");
        int lastVersionName = welcome.getInt("versionName",-1);
        Intent i;
        // If either value differs from the welcome preferences, the new pair is saved and
        // WelcomeActivity opens; for example, stored 1.2 and 12 against installed 1.3 and 13.
        // Empty preferences supply the defaults x and -1 for this comparison.
        if (!(lastVersionCode.equals(versionCode)) || lastVersionName != versionName) {
            welcome.edit().putString("versionCode",versionCode).commit();
            welcome.edit().putInt("versionName",versionName).commit();
            i = new Intent();
            i.setClass(LoginActivity.this, WelcomeActivity.class);
            startActivity(i);
        } else {

			NMSessionUser user = ContextHelper.fetchUser(this,NMSessionUser.class);
            // Only a user saved with remember on is logged in automatically; otherwise any waiting
            // dialog is closed and the form waits for input.
            if(user!=null&&user.isRem()){

                if (pDialog_waiting == null) {
                    pDialog_waiting = new ProgressDialog(this);
                    pDialog_waiting.setTitle("请稍等片刻。。。");
                    pDialog_waiting.setMessage("正在向服务器申请登录。。。");
                }else{
                    pDialog_waiting.setMessage("正在向服务器申请登录。。。");
                }
                if(pDialog_waiting != null && !pDialog_waiting.isShowing()){
                    pDialog_waiting.show();
                }
                Log.e("user.getUn()", String.valueOf(user.getUn()));
                String username = Base64Utils.encodeToString(user.getUn());
                // The stored up is decoded and then re-encoded, so it is sent in the same Base64
                // form that sendRequest builds from typed text.
                String pass = Base64Utils.encodeToString(Base64Utils.decodeToString(user.getUp()));
                sendToLogin(username, pass, user.isRem(),NMSessionUser.class);
            }else{
                if(pDialog_waiting != null && pDialog_waiting.isShowing()){
                    pDialog_waiting.dismiss();
                }
            }
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity in memory.
     */
    private static class StartUpdateHandler extends Handler {
        WeakReference<LoginActivity> mActivity;
        public StartUpdateHandler(LoginActivity mActivity) {
            this.mActivity=new WeakReference<LoginActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LoginActivity activity=mActivity.get();

            // Every message closes the shared dialog first, whatever its what.
            if(null!=pDialog_waiting&&pDialog_waiting.isShowing()){
                pDialog_waiting.dismiss();
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_NOTHING:
                    activity.handleNextPage();
                    break;
                case UPDATE_NEW_VERSION:

                    activity.update();
                    break;
                case HANDLE_NEXT:
                    activity.handleNextPage();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * The lock stops two triggers from running readyToLogin at the same time; an exception ends
     * the call silently, and finally always releases the lock.
     */
    public void handleNextPage() {
        try {
            lock.lock();
                checkLoginStatus();
        } catch (Exception e) {
            return;
        } finally {
            lock.unlock();
		}
	}

	/**
	 * The task runs on the Timer thread, so it posts HANDLE_NEXT to handler, which then runs
	 * handleNextPage on the handler's thread.
	 */
	public TimerTask genTask() {
		return new TimerTask() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.what = HANDLE_NEXT;
                handler.sendMessage(msg);
			}
		};
	}

    /**
     * Shows msg under a fixed title, with one button that only closes the dialog.
     */
    private void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("登录失败");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

}

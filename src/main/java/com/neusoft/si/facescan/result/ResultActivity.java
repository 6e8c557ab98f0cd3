/*
 * Shows the outcome of a verification run, passed in as a JSON string in the result extra. On
 * success it marks the stored session singleton as logged in, persists it, hands the storage
 * factory to the face-scan agent and closes. On failure it shows the message together with relogin
 * and feedback buttons. The feedback screen's page can return RESULT_OK to send the user back to
 * FSLoginActivity, and backing out tells the agent the flow was cancelled.
 */
package com.neusoft.si.facescan.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.manager.FSLoginActivity;
import com.neusoft.si.facescan.manager.FaceScanAgent;
import com.neusoft.si.facescan.manager.FaceScanManager;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ResultActivity extends SiPermissionActivity {

    /**
     * Request code that ties the feedback screen's result back to onActivityResult; results with
     * any other code are ignored there.
     */
    private static final int UPLOAD_ERROR_CODE = 665;
    private Button btn_login_relogin;
    private Button btn_upload_error;

    private ImageView login_result_img;
    private TextView tv_result;
    private FaceScanRunConfig config;

    private FaceScanAgent agent;
    boolean isSuccess = false;
    String errorMsg = null;

    private AbsSingleton singleton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fs_activity_result);

        SiActionBar.getTitleActionBar(getActionBar(), "资格认证");

        // The singleton's class is resolved from the storage run config by this config's storage
        // name. The storage factory then supplies the instance that initData updates and persists.
        config = FaceScanConfigProxy.getInstance().getRunConfig();
        Class<? extends AbsSingleton> aClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        singleton = config.getStorageFactory().getSingleton(this, aClass);

        agent = FaceScanManager.getAgent();
        initView();
        initData();
        initEvent();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the feedback screen restarts login, and that screen sends
        // it when its page calls gotoLogin. CLEAR_TOP drops any activities above an existing
        // FSLoginActivity in the task.
        if (resultCode == RESULT_OK && requestCode == UPLOAD_ERROR_CODE) {

            Intent intent = new Intent();
            intent.setClass(this, FSLoginActivity.class);//重新登录程序入口
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void initView() {
        login_result_img = (ImageView) findViewById(R.id.login_result_img);
        btn_login_relogin = (Button) findViewById(R.id.btn_login_relogin);
        btn_upload_error = (Button) findViewById(R.id.btn_upload_error);
        tv_result = (TextView) findViewById(R.id.tv_result);
    }


    @Override
    public void initData() {
        // The expected shape is an object with result and an optional resultmsg. If parsing
        // throws, strResult stays empty and the run is treated as failed.
        String resultOBJ = getIntent().getStringExtra("result");
        String strResult = "";
        try {
            JSONObject result = new JSONObject(resultOBJ);
            strResult = result.getString("result");
            if (result.has("resultmsg")) {
                errorMsg = result.getString("resultmsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success means an exact match with the verify-success string resource, the same text
        // TestPasswordActivity writes, so any other value, including an empty one, counts as
        // failure.
        isSuccess = getResources().getString(R.string.module_fs_verify_success).equals(strResult);
        if (isSuccess) {

            // On success the login flag is persisted before executeResult hands the storage
            // factory to the agent.
            singleton.setLogin(true);
            finish();
            config.getStorageFactory().persistSingleton(this, singleton);
            agent.executeResult(config.getStorageFactory());
            finish();
        } else {

            // The failure path prefers the message from resultmsg and falls back to the generic
            // verify-error text.
            singleton.setLogin(false);
            if (null != errorMsg) {
                tv_result.setText(errorMsg);
            } else {
                tv_result.setText(getResources().getString(R.string.module_fs_verify_error));
            }
            processFail();
        }
        config.getStorageFactory().persistSingleton(this, singleton);
    }

    private void processFail() {
        login_result_img.setImageResource(R.drawable.module_fs_login_fail);
        btn_login_relogin.setVisibility(View.VISIBLE);
        btn_upload_error.setVisibility(View.VISIBLE);
        btn_upload_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback address carries the stored ID card number, the region code and the
                // message currently shown in tv_result.
                String erridno = singleton.getIdCard();//身份证号
                String typecode = singleton.getRegion();//地区code
                String problem = tv_result.getText().toString();
                try {
                    // The message is URL-encoded twice: a space becomes + and then %2B, and %
                    // becomes %25 and then %2525.
                    problem = URLEncoder.encode(problem, "UTF-8");
                    problem = URLEncoder.encode(problem, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String uploadErrorHtml = "https://h5.example/app/pub/myfeedback.html?erridno=" + erridno + "&typecode=" + typecode + "&problem=" + problem;// problem编码了两次

                Intent intent = new Intent();
                intent.setClass(ResultActivity.this, UploadErrorActivity.class);
                intent.putExtra("url", uploadErrorHtml);
                // Started for a result so that the page's gotoLogin can bring control back to
                // onActivityResult.
                startActivityForResult(intent, UPLOAD_ERROR_CODE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initEvent() {
        // Relogin takes the same CLEAR_TOP route to FSLoginActivity as the return from the
        // feedback screen.
        btn_login_relogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ResultActivity.this, FSLoginActivity.class);//重新登录程序入口
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 返回时通知取消
     */
    @Override
    public void onBackPressed() {
        // agent comes from FaceScanManager.getAgent and may be null, hence the check before
        // onCancel.
        if (agent != null) {
            agent.onCancel();
        }
        super.onBackPressed();
    }
}

/*
 * Test login screen that signs in with a password instead of a face scan. The username is the ID
 * card stored in the session singleton and the typed text is the password. A click with non-empty
 * input shows a progress dialog and sends a password grant through AuthLoginNetInf.pAuth. A
 * returned NAuthToken is copied into the singleton and persisted, and a success JSON is returned;
 * any failure returns an error JSON with its message. Either way the activity finishes with
 * RESULT_OK and a result extra in the shape ResultActivity.initData parses.
 */
package com.neusoft.si.facescan.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.ihrss.widget.dialog.CustomProgressDialog;
import com.neusoft.si.base.core.utils.HashUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.net.AuthLoginNetInf;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.AuthToken;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TestPasswordActivity extends SiActivity {

    private static final String TAG = "TestPasswordActivity";

    private EditText editTextIdCard;
    private Button btnLogin;

    private CustomProgressDialog customProgress;
    /**
     * Holds the most recent request, and each click replaces it.
     */
    private Call<NAuthToken> call;
    private String idCard;
    private AbsSingleton singleton;
    private FaceScanRunConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fs_activity_test_password);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "测试登录");

        config = FaceScanConfigProxy.getInstance().getRunConfig();
        Class<? extends AbsSingleton> aClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        // The singleton comes from StorageFactory.getFactory by storage name, and the same lookup
        // is used again to persist it after login.
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, aClass);
        // Read once here, so this ID card is the username for every attempt made on this screen.
        idCard = singleton.getIdCard();
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        btnLogin = (Button) findViewById(R.id.btnLogin);
        editTextIdCard = (EditText) findViewById(R.id.editTextIdcard);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text named for an ID card holds the password, as the prompt shows.
                // Empty input only shows a toast and sends nothing.
                if (!TextUtils.isEmpty(editTextIdCard.getText())) {
                    showPD();
                    doPost();
                } else {
                    Toast.makeText(TestPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void doPost() {
        AuthLoginNetInf authLoginNetInf = new ISRestAdapter<>(this, "api.example", AuthLoginNetInf.class).create();
        // When the adapter yields no service, the flow ends at once with the network-error text as
        // the failure message.
        if (authLoginNetInf == null) {
            onErrorResult(getResources().getString(R.string.module_fs_network_error));
        } else {
            Map<String, String> p = new HashMap<>();
            p.put("username", idCard);
            // The password is sent as the MD5 hash of a fixed prefix followed by the typed text,
            // never as the raw input.
            p.put("password", HashUtil.md5("Neu_" + editTextIdCard.getText()));
            // The scope is a fixed test prefix joined with the stored region code.
            p.put("scope", "testsi" + singleton.getRegion());
            p.put("grant_type", "password");
            call = authLoginNetInf.pAuth(p);
            call.enqueue(new ISCallback<NAuthToken>(this, NAuthToken.class) {
                @Override
                public void onSuccess(int code, NAuthToken response) {
                    dismissPD();
                    LogUtil.d(TAG, "onSuccess() executed");
                    // Both the full NAuthToken and an AuthToken built from its access and refresh
                    // tokens are stored. The singleton is persisted before the result is returned.
                    singleton.setToken(response);
                    AuthToken authToken = new AuthToken();
                    authToken.setToken(response.getToken());
                    authToken.setRefreshToken(response.getRefreshToken());
                    singleton.setAuthToken(authToken);

                    StorageFactory.getFactory(config.getStorageName()).persistSingleton(TestPasswordActivity.this, singleton);

                    onSuccessResult();

                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    dismissPD();
                    LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                    // The failure text is stored on the singleton, shown as a toast when
                    // non-empty, and passed on as resultmsg.
                    singleton.setLiveLoginErrorMsg(s);
                    if (!s.isEmpty()) {
                        Toast.makeText(TestPasswordActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                    onErrorResult(s);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog if a request is still pending when the screen goes away.
        dismissPD();
        super.onDestroy();
    }

    private void onSuccessResult() {
        JSONObject jsonObject = new JSONObject();
        String resultString = getResources().getString(R.string.module_fs_verify_success);
        try {
            jsonObject.put("result", resultString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startResultActivity(jsonObject.toString());
    }

    private void onErrorResult(String message) {
        JSONObject jsonObject = new JSONObject();
        String resultString = getResources().getString(R.string.module_fs_verify_error);
        try {
            jsonObject.put("result", resultString);
            jsonObject.put("resultmsg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startResultActivity(jsonObject.toString());
    }

    /**
     * Despite its name, this starts nothing: it returns the JSON to the caller under result and
     * finishes.
     */
    public void startResultActivity(String result) {
        Intent intent = new Intent();

        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * dismissPD nulls the field, so each show after a dismissal creates a fresh dialog.
     */
    public void showPD() {
        if (null == customProgress) {
            customProgress = new CustomProgressDialog(this);
        }
        if (null != customProgress && !customProgress.isShowing()) {
            customProgress.show();
        }
    }

    public void dismissPD() {
        if (null != customProgress && customProgress.isShowing()) {
            customProgress.dismiss();
        }
        customProgress = null;
    }
}

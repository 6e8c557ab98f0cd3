/*
 * Login screen of the face-scan flow: it validates an ID number, asks the server how to proceed,
 * runs face liveness and comparison, and ends with a token or an error shown in ResultActivity.
 * Each of the four buttons carries a region code as its tag, and one shared listener stores the ID
 * and that region in the storage singleton. ExistManager's reply selects the test-password screen,
 * face login (REQUEST_CODE_FAUTH) or face registration (REQUEST_CODE_REG). For the face paths, the
 * SDK is initialised, the liveness activity returns to onActivityResult, compare checks the faces,
 * and fAuth or fReg fetches the token. FaceScanManager.run must set the run config and agent
 * first, and every path that reaches startResultActivity also finishes this activity.
 */
package com.neusoft.si.facescan.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.ihrss.widget.dialog.CustomProgressDialog;
import com.neusoft.sdk.bean.CompareResultBean;
import com.neusoft.sdk.bean.FaceConfigBean;
import com.neusoft.sdk.manager.CommBDFaceCallBack;
import com.neusoft.sdk.manager.CommBDFaceHelper;
import com.neusoft.sdk.manager.CommBDInitCallBack;
import com.neusoft.sdk.utils.FaceResultBase64;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.bean.ResultDTO;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.edittext.CustomEditText;
import com.neusoft.si.facescan.manager.callback.ExistCallBack;
import com.neusoft.si.facescan.net.AuthLoginNetInf;
import com.neusoft.si.facescan.net.AuthRegNetInf;
import com.neusoft.si.facescan.result.CustomFaceLivenessResultActivity;
import com.neusoft.si.facescan.result.ResultActivity;
import com.neusoft.si.facescan.result.TestPasswordActivity;
import com.neusoft.si.facescan.util.IDCard;
import com.neusoft.si.facescan.util.KeyboardUtil;
import com.neusoft.si.facescan.util.LoginUtil;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.AuthToken;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;

import java.lang.reflect.Method;
import java.util.HashMap;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FSLoginActivity extends SiActivity implements View.OnTouchListener {

  private static final String TAG = "LoginActivity";
  /**
   * Key under which LoginUtil saves accepted ID numbers and reloads them for autocomplete.
   */
  private static final String LOGIN_HISTORY = "rip_login_history";
  private KeyboardUtil keyboardUtil;
  private CustomEditText editTextIdCard;
  private String idCard;
  private Button btnLogin;
  private Button gsRipButton;
  private Button qsgyRipButton;
  private Button gsqsgyRipButton;
  /**
   * Created lazily by showPD and set to null by dismissPD, so each show after a dismiss builds a
   * new dialog.
   */
  private CustomProgressDialog customProgress;
  private AlphaAnimation mHideAction, mShowAction;
  /**
   * Loaded in onCreate and holds the ID, region, face-fetch state and tokens. It is persisted in
   * onPause, after a valid ID is entered and after a token arrives.
   */
  protected AbsSingleton singleton;
  protected FaceScanRunConfig config;
  private FaceScanAgent agent;
  /**
   * Filled from the FaceConfigBean when SDK init succeeds and passed to faceCompare, so compare
   * depends on initFaceConfig having succeeded first.
   */
  private String access;
  /**
   * The three request codes tell apart the activities started for a result. FAUTH and REG also
   * decide whether compare calls fAuth or fReg.
   */
  private static final int REQUEST_CODE_FAUTH = 0x65;
  private static final int REQUEST_CODE_TEST = 0x66;
  private static final int REQUEST_CODE_REG = 0x67;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.module_fs_activity_login);

    agent = FaceScanManager.getAgent();
    config = FaceScanConfigProxy.getInstance().getRunConfig();
    // Without a run config the flow cannot continue, so the agent is told the user cancelled and
    // the return keeps initView and the later steps from running.
    if (config == null) {
      agent.onCancel();
      finish();
      return;
    }
    SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        agent.onCancel();
        FSLoginActivity.this.finish();
      }
    }, "资格认证");
    Class<? extends AbsSingleton> singletonClass =
        StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
    // The singleton class is looked up in the storage config under the configured storage name,
    // then loaded through the run config's storage factory.
    singleton = config.getStorageFactory().getSingleton(FSLoginActivity.this,
        singletonClass);

    initView();
    initData();
    initEvent();
  }

  @Override
  public void initView() {
    editTextIdCard = (CustomEditText) findViewById(R.id.editTextIdCard);
    btnLogin = (Button) findViewById(R.id.btnLogin);
    gsRipButton = (Button) findViewById(R.id.gsrip);
    qsgyRipButton = (Button) findViewById(R.id.gyqsrip);
    gsqsgyRipButton = (Button) findViewById(R.id.gsgyrip);

    // Each tag is the region code that the shared click listener passes on and stores as the
    // region. Clicking gsRipButton, for example, stores "150091", and the later request scope is
    // "si150091".
    btnLogin.setTag("150000");
    gsRipButton.setTag("150091");
    qsgyRipButton.setTag("150092");
    gsqsgyRipButton.setTag("150093");

    keyboardUtil = new KeyboardUtil(this, this, editTextIdCard);
    // The custom keyboard starts hidden; onTouch shows it.
    keyboardUtil.hideKeyboard();
    // 设置当输入有变化的时候可以触发外部类的CallBack 完成对按钮进行控制
    editTextIdCard.setEditTextCtrl(new CustomEditText.CustomEditTextCtrl() {
      @Override
      public void setButton(boolean enable) {
        // All four buttons are enabled or disabled together, so a region can only be chosen while
        // the field allows it.
        btnLogin.setEnabled(enable);
        gsRipButton.setEnabled(enable);
        qsgyRipButton.setEnabled(enable);
        gsqsgyRipButton.setEnabled(enable);
      }
    });
    editTextIdCard.setText("");
    initAnimation();
  }

  private void initAnimation() {
    mShowAction = new AlphaAnimation(0.0f, 1.0f);
    // Fade-in takes 800 ms and fade-out 400 ms.
    mShowAction.setDuration(800);
    mHideAction = new AlphaAnimation(1.0f, 0.0f);
    mHideAction.setDuration(400);
  }

  @Override
  public void initData() {
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so IDs saved by saveHistory appear when the user comes back to this
    // screen.
    LoginUtil.initAutoComplete(FSLoginActivity.this, LOGIN_HISTORY, editTextIdCard);
  }

  @Override
  public void onPause() {
    // Saves the singleton each time the screen loses focus, including when the liveness or test
    // activities open on top of it.
    config.getStorageFactory().persistSingleton(this, singleton);
    super.onPause();
  }

  private void handleOnClickForDifferentType(String type) {
    // When the keyboard reports status 0, it is hidden before the input is read.
    if (keyboardUtil.getKeyboardStatus() == 0) {
      keyboardUtil.hideKeyboard();
    }

    // 取身份证No信息
    idCard = editTextIdCard.getTextWithoutTypeAndUpperCase();
    // 检测身份证号信息是否正确
    String checkInfo = IDCard.SimpleIDCardVal(idCard);
    // An empty validation result means the ID is accepted, and the fixed ID string is accepted
    // whatever the validation returns. Any other result is shown as a toast and focus goes back to
    // the field.
    if ("110101199001010000".equals(idCard) || "".equals(checkInfo)) {
      singleton.setIdNo(idCard);
      singleton.setIdCard(idCard);

      // 取得证件类型
      String certificateType = "1";
      // The ID type is always "1" and the name is left empty. Only the ID and the region come from
      // the user.
      singleton.setIdType(certificateType);
      // 姓名字段
      singleton.setName("");
      // 省份信息
      singleton.setRegion(type);
      // 用户信息插入持久化区域
      config.getStorageFactory().persistSingleton(this, singleton);
      // History is saved only for accepted IDs, so rejected input never appears in autocomplete.
      LoginUtil.saveHistory(FSLoginActivity.this, LOGIN_HISTORY, editTextIdCard);
      onLoginClick();
    } else {
      Toast.makeText(FSLoginActivity.this, checkInfo, Toast.LENGTH_SHORT)
          .show();
      editTextIdCard.requestFocus();
    }
  }

  private void onLoginClick(){
    // The dialog opens before the existence check. Each branch either closes it or leaves it to
    // initFaceConfig, whose three callbacks all close it.
    showPD();
    ExistManager.run(FSLoginActivity.this, new ExistCallBack() {
      @Override
      public void onSuccess(ResultDTO data) {
        // 进入测试模式
        if(data.isTest()){
          dismissPD();
          Intent intent = new Intent(FSLoginActivity.this, TestPasswordActivity.class);
          intent.putExtra("idCard", singleton.getIdNo());
          startActivityForResult(intent, REQUEST_CODE_TEST);
        }// 当返回老厅信息为已注册，且存在人像信息则进入老厅用户登陆成功跳转
        else if (data.isExist() && data.isFace()) {
          // 将刷脸接口返回结果存到数据里面
          singleton.setFaceFetch("SUCCESS");
          // Registered with a face: the fetch is marked "SUCCESS" and the SDK token starts the
          // login path.
          initFaceConfig(data.getSdk_token(), REQUEST_CODE_FAUTH);
        } // 当返回老厅信息为未注册，且存在人像信息则进入新厅用户注册
        else if (!data.isExist() && data.isSiface()) {
          // 将刷脸接口返回结果存到数据里面
          singleton.setFaceFetch("OK");
          // Not registered but a face is on file: the fetch is marked "OK" and the same token
          // starts the registration path.
          initFaceConfig(data.getSdk_token(), REQUEST_CODE_REG);
        } else {
          // Any other flag combination is reported with the network-error text, even though the
          // server replied.
          dismissPD();
          // 存在异常返回异常页面
          onErrorResult(getResources()
              .getString(R.string.module_fs_network_error));
          singleton.setFaceFetch("FAILED");
          singleton.setLiveLoginErrorMsg(getResources()
              .getString(R.string.module_fs_network_error));
        }
      }

      @Override
      public void onFail(String error) {
        // On network failure ExistManager has already marked the fetch failed, so this only closes
        // the dialog and shows the error result.
        dismissPD();
        onErrorResult(error);
      }
    });

  }

  @Override
  public void initEvent() {
    // Touching the field opens the custom keyboard through onTouch.
    editTextIdCard.setOnTouchListener(this);

    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String provinceId = (String) v.getTag();
        handleOnClickForDifferentType(provinceId);
      }
    };
    btnLogin.setOnClickListener(clickListener);
    gsRipButton.setOnClickListener(clickListener);
    qsgyRipButton.setOnClickListener(clickListener);
    gsqsgyRipButton.setOnClickListener(clickListener);
  }

  @Override
  public void onBackPressed() {
    // Back tells the agent the user cancelled, the same as the action-bar back button.
    agent.onCancel();
    super.onBackPressed();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, and the user stays on this screen.
    if (RESULT_OK == resultCode) {
      switch (requestCode) {
        case REQUEST_CODE_TEST: {
          // The test-password screen returns a finished result string, which is passed on
          // unchanged.
          startResultActivity(FSLoginActivity.this, data.getStringExtra("result"));
          break;
        }
        case REQUEST_CODE_FAUTH: {
          // A "resultCode" extra of 0 leads to face comparison. A missing extra reads as -1, so it
          // goes to the error result with the "resultMsg" extra.
          int resultCode2 = data.getIntExtra("resultCode", -1);
          if (resultCode2 == 0) {
            compare(requestCode);
          } else {
            onErrorResult(data.getStringExtra("resultMsg"));
          }
          break;
        }
        case REQUEST_CODE_REG: {
          int resultCode2 = data.getIntExtra("resultCode", -1);
          if (resultCode2 == 0) {
            compare(requestCode);
          } else {
            onErrorResult(data.getStringExtra("resultMsg"));
          }
          break;
        }
      }
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Keeps the system keyboard closed for the whole window and, through reflection, turns it off
    // for the ID field, so only the custom keyboard appears. If reflection fails, the stack trace
    // is printed and the custom keyboard is still shown.
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    try {
      Class<EditText> cls = EditText.class;
      Method setShowSoftInputOnFocus = cls.getMethod(
          "setShowSoftInputOnFocus", boolean.class);
      setShowSoftInputOnFocus.setAccessible(true);
      setShowSoftInputOnFocus.invoke(editTextIdCard, false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    keyboardUtil.showKeyboard();
    // Returning false lets the field handle the touch normally, e.g. focus and cursor placement.
    return false;
  }

  public void showPD() {
    if (customProgress == null) {
      customProgress = new CustomProgressDialog(this);
    }
    // Show is skipped when the dialog is already visible, so repeated calls do not stack dialogs.
    if ((customProgress != null) && !customProgress.isShowing()) {
      customProgress.show();
    }

  }

  public void dismissPD() {
    if ((customProgress != null) && customProgress.isShowing()) {
      customProgress.dismiss();
    }
    customProgress = null;
  }

  private void initFaceConfig(String sdkToken, final int requestCode) {
    // On success, access is stored and the liveness activity starts with the same request code, so
    // onActivityResult sends it to compare under the login or registration path. A null bean, a
    // failure or a token error only shows a toast, and the user stays on this screen.
    CommBDFaceHelper.initAsync(FSLoginActivity.this,
        sdkToken, new CommBDInitCallBack() {
          @Override
          public void onSuccess(FaceConfigBean faceConfigBean) {
            dismissPD();
            if (faceConfigBean != null) {
              access = faceConfigBean.getAccess();
              Intent bdFaceCheckIntent = new Intent(FSLoginActivity.this, CustomFaceLivenessResultActivity.class);
              startActivityForResult(bdFaceCheckIntent, requestCode);
            } else {
              Toast.makeText(
                  FSLoginActivity.this, "刷脸启动初始化失败", Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFail(String s) {
            dismissPD();
            Toast.makeText(
                FSLoginActivity.this, s, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onTokenError() {
            dismissPD();
            Toast.makeText(
                FSLoginActivity.this, "刷脸启动初始化失败", Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void compare(final int requestCode) {
    showPD();
    // Compares the images in the static FaceResultBase64.base64ImageMap, using the access value
    // from SDK init.
    CommBDFaceHelper.faceCompare(FSLoginActivity.this,
        FaceResultBase64.base64ImageMap, access, new CommBDFaceCallBack() {
          @Override
          public void onAsyncSuccess(CompareResultBean resultBean) {
            if (resultBean != null) {
              // On a pass the dialog stays open while fAuth or fReg runs, and they close it. A
              // failed check shows the SDK message as an error result. A null result only closes
              // the dialog and leaves the user on this screen.
              if (resultBean.isPass()) {
                if (requestCode == REQUEST_CODE_FAUTH) {
                  fAuth(FSLoginActivity.this, "si" + singleton.getRegion(), resultBean.getReqid());
                } else if (requestCode == REQUEST_CODE_REG) {
                  fReg(FSLoginActivity.this, "si" + singleton.getRegion(), resultBean.getReqid());
                }
              } else {
                dismissPD();
                onErrorResult(resultBean.getMsg());
              }
            } else {
              dismissPD();
            }
          }

          @Override
          public void onSyncSuccess(HashMap<String, String> stringStringHashMap) {

          }

          @Override
          public void onFail(String s) {
            dismissPD();
            onErrorResult(s);
          }

          @Override
          public void onTokenError() {
            dismissPD();
          }

          @Override
          public void onCancel() {
            dismissPD();
          }
        });
  }


  /**
   * Exchanges the compare request id for a login token under scope "si"+region. If the interface
   * cannot be created, it closes the dialog and shows the network-error result.
   */
  private void fAuth(Context context, String type, String reqid) {
    ISRestAdapter<AuthLoginNetInf> adapter =
        new ISRestAdapter<>(context, "api.service.example", AuthLoginNetInf.class);
    AuthLoginNetInf netInf = adapter.create();

    if (netInf == null) {
      dismissPD();
      onErrorResult(context.getResources().getString(R.string.module_fs_network_error));
    } else {
      MultipartBody.Builder builder = new MultipartBody.Builder();
      builder.setType(MultipartBody.FORM);
      builder.addFormDataPart("scope", type);
      builder.addFormDataPart("reqid", reqid);
      Call<NAuthToken> call = netInf.fAuth(type, reqid);
      call.enqueue(new ISCallback<NAuthToken>(context, NAuthToken.class) {
        @Override
        public void onSuccess(int i, NAuthToken o) {
          dismissPD();
          LogUtil.d(TAG, "onSuccess() executed");
          // 设置token
          singleton.setToken(o);
          // 授权
          AuthToken authToken = new AuthToken();
          authToken.setToken(o.getToken());
          authToken.setRefreshToken(o.getRefreshToken());
          singleton.setAuthToken(authToken);
          StorageFactory.getFactory(config.getStorageName()).persistSingleton(FSLoginActivity.this, singleton);
          onSuccessResult();
        }

        @Override
        public void onFailure(NetErrorKind netErrorKind, String s) {
          dismissPD();
          LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
          onErrorResult(s);
        }
      });
    }
  }

  /**
   * Does the same as fAuth through the registration interface. Success and failure are handled in
   * the same way.
   */
  private void fReg(Context context, String type, String reqid) {
    ISRestAdapter<AuthRegNetInf> adapter =
        new ISRestAdapter<>(context, "api.service.example", AuthRegNetInf.class);
    AuthRegNetInf netInf = adapter.create();

    if (netInf == null) {
      dismissPD();
      onErrorResult(context.getResources().getString(R.string.module_fs_network_error));
    } else {
      MultipartBody.Builder builder = new MultipartBody.Builder();
      builder.setType(MultipartBody.FORM);
      builder.addFormDataPart("scope", type);
      builder.addFormDataPart("reqid", reqid);
      Call<NAuthToken> call = netInf.fReg(type, reqid);
      call.enqueue(new ISCallback<NAuthToken>(context, NAuthToken.class) {
        @Override
        public void onSuccess(int i, NAuthToken o) {
          dismissPD();
          LogUtil.d(TAG, "onSuccess() executed");
          // 设置token
          singleton.setToken(o);
          // 授权
          AuthToken authToken = new AuthToken();
          authToken.setToken(o.getToken());
          authToken.setRefreshToken(o.getRefreshToken());
          singleton.setAuthToken(authToken);
          StorageFactory.getFactory(config.getStorageName()).persistSingleton(FSLoginActivity.this, singleton);
          onSuccessResult();
        }

        @Override
        public void onFailure(NetErrorKind netErrorKind, String s) {
          dismissPD();
          LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
          onErrorResult(s);
        }
      });
    }
  }

  /**
   * 成功验证后返回信息给第三方
   */
  private void onSuccessResult() {
    // Builds {"result": <verify-success text>} for the result screen.
    JSONObject jsonObject = new JSONObject();
    String result = getResources().getString(R.string.module_fs_verify_success);
    try {
      jsonObject.put("result", result);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    startResultActivity(FSLoginActivity.this, jsonObject.toString());
  }

  /**
   * 异常后返回异常信息给第三方
   *
   * @param errorMsg 异常信息
   */
  private void onErrorResult(String errorMsg) {
    // Builds {"result": <verify-error text>, "resultmsg": errorMsg}. org.json drops the
    // "resultmsg" key when errorMsg is null.
    JSONObject jsonObject = new JSONObject();
    String result = getResources().getString(R.string.module_fs_verify_error);
    try {
      jsonObject.put("result", result);
      jsonObject.put("resultmsg", errorMsg);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    startResultActivity(FSLoginActivity.this, jsonObject.toString());
  }

  private void startResultActivity(Context context, String result) {
    // The JSON text goes in the "result" extra. The finish call removes this screen so that back
    // does not return to it.
    Intent intent = new Intent(context, ResultActivity.class);
    intent.putExtra("result", result);
    context.startActivity(intent);
    finish();
  }

}

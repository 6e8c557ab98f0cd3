/*
 * Runs the first step of the retirement qualification check: it checks the logged-in user's
 * retirement status, then their certification status, and hands off to a result screen.
 * refreshData and refreshPenSqfyData are chained network calls. The first stores the user's info
 * in the shared RipSingleton, and the second reads the name and ID number back out of it. Both
 * share one progress dialog that stays open from the first call into the second. Any refusal or
 * failure is written into textview_error. The upload-error button later sends that same text as
 * the feedback problem. Every screen in the flow listens for a "FinishAll" WithdrawRipEvent, so
 * posting one closes all of them together.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.global.ISCallback;
import com.neusoft.si.global.ISRestAdapter2;
import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.si.inspay.retiredliveness.net.InfoNetInf;
import com.neusoft.si.inspay.retiredliveness.net.LivenessRegisterInfoInterface;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;
import com.neusoft.si.lvrip.lib.event.WithdrawRipEvent;
import com.neusoft.si.lvrip.lib.manager.RipAgent;
import com.neusoft.si.lvrip.lib.manager.RipManager;
import com.neusoft.si.lvrip.lib.util.TimeUtils;
import com.neusoft.si.mobile.android.module.lvrip.R;
import com.neusoft.si.singleton.RipSingleton;
import com.neusoft.si.singleton.bean.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RetiredLivenessActivity extends SiActivity {

    final String TAG = getClass().getSimpleName();

    private TextView textview_error;
    private RelativeLayout rlayout_error;
    private CustomPD cpd;
    private RipAgent ripAgent;
    private RipSingleton ripSingleton;
    private RipRunConfig config;
    private Button closeBtn;
    private Button uploadErrBtn;
    private String title;
    /**
     * Request code for the feedback screen; onActivityResult matches on it so that only an OK
     * result from that screen closes this activity.
     */
    private static final int UPLOAD_ERROR_CODE = 0X235;//上报问题的request code
    /**
     * Callback that leads to processNormalBackPress, which cancels the agent and does the
     * platform's default back handling.
     */
    private CrossRoadInterface backPressWalk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_retired_liveness);
        title = "资格认证";
        // The action-bar back arrow cancels through the agent and closes only this screen, unlike
        // the hardware back key, which closes the whole flow.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ripAgent.onCancel();
                RetiredLivenessActivity.this.finish();
            }
        }, title);

        if (!EventBus.getDefault().isRegistered(this)) { /* 查看事件是否已经注册，如果没有，注册EventBus */
            EventBus.getDefault().register(this);
        }
        ripAgent = RipManager.getAgent();
        config = RipConfigProxy.getInstance().getRunConfig();
        // The singleton is used to read the auth token for the cookies and to store or read the
        // user's name and ID number.
        ripSingleton = config.getStorageFactory().getSingleton(this, RipSingleton.class);
        backPressWalk = new CrossRoadInterface() {
            @Override
            public void walk() {
                processNormalBackPress();//正常走
            }
        };
        // initView must run before initData because refreshData shows cpd, which initView creates.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        cpd = new CustomPD(this);
        rlayout_error = (RelativeLayout) findViewById(R.id.layout_error);
        textview_error = (TextView) findViewById(R.id.textview_error);
        closeBtn = (Button) findViewById(R.id.close_btn);
        uploadErrBtn = (Button) findViewById(R.id.upload_err_btn);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initEvent() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetiredLivenessActivity.this.finish();
            }
        });
        uploadErrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetched again on each click so that the ID number and region come from the
                // values stored most recently.
                ripSingleton = config.getStorageFactory().getSingleton(RetiredLivenessActivity.this, RipSingleton.class);
                String erridno = ripSingleton.getIdCard();
                String typecode = ripSingleton.getRegion();
                // The problem text is whatever error message is shown at the time of the click, so
                // it depends on which failure branch set textview_error.
                String problem = textview_error.getText().toString();
                // The text is encoded twice, so characters end up escaped in two layers, for
                // example "a b" becomes "a+b" and then "a%2Bb". If the UTF-8 encoding is
                // unavailable, the exception is only printed and the text stays as it was at that
                // point.
                try {
                    // 先utf-8编码起来
                    problem = URLEncoder.encode(problem, "UTF-8");
                    // 再utf-8编码一次
                    problem = URLEncoder.encode(problem, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The ID number and region go into the query string without encoding; only problem
                // is encoded.
                String uploadErrorHtml = "https://h5.portal.example/app/pub/myfeedback.html?erridno=" + erridno + "&typecode=" + typecode + "&problem=" + problem;
                Intent intent = new Intent();
                intent.setClass(RetiredLivenessActivity.this, UploadRipErrorActivity.class);
                intent.putExtra("url", uploadErrorHtml);
                // The result arrives in onActivityResult under UPLOAD_ERROR_CODE.
                startActivityForResult(intent, UPLOAD_ERROR_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled feedback screen, leaves this activity open.
        if (resultCode == Activity.RESULT_OK && requestCode == UPLOAD_ERROR_CODE) {//上报错误请求返回
            finish();//结束流程
        }
    }

    private void refreshData() {
        // Shown here and dismissed by whichever branch ends the flow; the retired branch leaves it
        // open for refreshPenSqfyData.
        cpd.show();
        // The service is built with an "access" cookie that holds the stored auth token, so a
        // token must already be in the singleton before this runs.
        InfoNetInf infoNetInf = new ISRestAdapter2<InfoNetInf>(this, "api.portal.example", InfoNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", ripSingleton.getAuthToken().getToken(), "api.portal.example")).create();
        Call<UserInfo> call = infoNetInf.exist(config.getRegion());
        call.enqueue(new ISCallback<UserInfo>(this, UserInfo.class) {
            @Override
            public void onSuccess(int status, UserInfo userInfo) {
                LogUtil.d(TAG, "onSuccess() executed->" + userInfo);
                // Field aac084 decides the branch: "1" continues, "0" shows a short refusal, and a
                // null user or any other value shows the longer refusal that asks the user to
                // contact staff.
                if (userInfo != null && "1".equals(userInfo.getAac084())) {//已退休
                    ripSingleton.setUserInfo(userInfo);
                    ripSingleton.setName(userInfo.getCname());
                    // The name must be stored before this call, because the next request's success
                    // branches read it back through ripSingleton.getName().
                    refreshPenSqfyData();
                } else if (userInfo != null && "0".equals(userInfo.getAac084())) {
                    // The error layout is shown by making it visible; nothing in this class hides
                    // it again.
                    rlayout_error.setVisibility(View.VISIBLE);
                    textview_error.setText("您尚未退休，不能进行认证");

                    cpd.dismiss();
                } else {
                    rlayout_error.setVisibility(View.VISIBLE);
                    textview_error.setText("您尚未退休，不能进行认证，如有问题，请联系工作人员");

                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                rlayout_error.setVisibility(View.VISIBLE);
                // The server's message is shown when it is not empty; otherwise a fixed refusal is
                // shown.
                textview_error.setText(StrUtil.isNotEmpty(s) ? s : "您尚未退休，不能进行认证，如有问题，请联系工作人员");

                cpd.dismiss();
            }
        });
    }

    private void refreshPenSqfyData() {
        LivenessRegisterInfoInterface registerInfoInterface = new ISRestAdapter2<LivenessRegisterInfoInterface>(this, "api.portal.example", LivenessRegisterInfoInterface.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access", ripSingleton.getAuthToken().getToken(), "api.portal.example")).create();
        // If the adapter returns no service, only the error layout is shown and no request is
        // sent.
        if (registerInfoInterface == null) {
            rlayout_error.setVisibility(View.VISIBLE);
        } else {
            // The dialog is normally still open from refreshData; it is shown again only if
            // something closed it.
            if (!cpd.isShowing()) {
                cpd.show();
            }

            Call<PensqfyInfoDTO> connection = registerInfoInterface.getPensqfyInfo(config.getRegion());
            connection.enqueue(new ISCallback<PensqfyInfoDTO>(this, PensqfyInfoDTO.class) {
                @Override
                public void onSuccess(int status, PensqfyInfoDTO res) {
                    // A null result or a null status matches neither branch, so the screen is left
                    // as it is.
                    if (res != null && res.getStatus() != null) {
                        String sta = res.getStatus();
                        // Only the exact status "1" counts as certified; every other status value,
                        // including an empty one, goes to RetiredCertiActivity with the status
                        // attached.
                        if (sta.equals("1")) {//已认证
                            cpd.dismiss();

                            Bundle bundle = new Bundle();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", ripSingleton.getName());//姓名
                            map.put("idcard", ripSingleton.getIdCard());//身份证号
                            // The cycle is text built by getBusiYear from the result's start, end,
                            // format and interval fields.
                            map.put("busiCycle", getBusiYear(res));//认证周期
                            map.put("thissn", res.getSn());//业务流水号
                            map.put("busiTime", res.getLastAuthTime());//认证时间
                            // nextTime is added only when it is not empty;
                            // RetiredLivenessedActivity then shows its own default of an empty
                            // string.
                            if (!TextUtils.isEmpty(res.getNext())) {
                                map.put("nextTime", res.getNext());
                            }
                            bundle.putSerializable("datamap", map);
                            // The intent passed on is this activity's own intent with the new
                            // bundle added, so any extras it already carried go along too.
                            RetiredLivenessActivity.this.finish();
                            turnTo(RetiredLivenessedActivity.class, getIntent().putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {//未认证
                            Bundle bd = new Bundle();
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("status", sta);
                            map.put("name", ripSingleton.getName());//姓名
                            map.put("idcard", ripSingleton.getIdCard());//身份证号
                            // Each optional field is copied only when ext contains the key and a
                            // non-empty value. The cast means a value under these keys must be a
                            // CharSequence, or this line throws.
                            if (res.getExt() != null && res.getExt().containsKey("phone") && !TextUtils.isEmpty((CharSequence) res.getExt().get("phone"))) {
                                map.put("phone", res.getExt().get("phone"));
                            }
                            if (res.getExt() != null && res.getExt().containsKey("address") && !TextUtils.isEmpty((CharSequence) res.getExt().get("address"))) {
                                map.put("address", res.getExt().get("address"));
                            }
                            if (res.getExt() != null && res.getExt().containsKey("ssphone") && !TextUtils.isEmpty((CharSequence) res.getExt().get("ssphone"))) {
                                map.put("ssphone", res.getExt().get("ssphone"));
                            }
                            bd.putSerializable("datamap", map);
                            RetiredLivenessActivity.this.finish();
                            // Same hand-off as the certified branch, but the map carries the
                            // status and contact fields instead of the certification record.
                            turnTo(RetiredCertiActivity.class, getIntent().putExtras(bd).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    }
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                    // The raw message is shown as a toast and also written into the error view,
                    // which falls back to a fixed failure text when it is empty.
                    showToast(s);
                    rlayout_error.setVisibility(View.VISIBLE);
                    textview_error.setText(StrUtil.isNotEmpty(s) ? s : "对不起，资格认证失败！");

                    cpd.dismiss();
                }
            });
        }
    }

    private String getBusiYear(PensqfyInfoDTO pensqfyInfoDTO) {
        // All four fields of the result are passed straight through, and the returned text becomes
        // the "busiCycle" value.
        return TimeUtils.getDisByType(pensqfyInfoDTO.getTimeStart(), pensqfyInfoDTO.getTimeEnd(), pensqfyInfoDTO.getTimeFormat(), pensqfyInfoDTO.getTimeBetween());
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called here. This screen closes because it receives its
        // own FinishAll event in onWithdrawRipEvent, along with every other subscribed screen.
        ripAgent.onRipDone();
        WithdrawRipEvent event = new WithdrawRipEvent();
        event.setType("FinishAll");
        EventBus.getDefault().post(event);
    }

    private void processNormalBackPress() {
        ripAgent.onCancel();
        // The agent is cancelled before the default back handling finishes the activity.
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onWithdrawRipEvent(WithdrawRipEvent event) {
        // Events of any other type are ignored.
        if ("FinishAll".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) { /* 查看事件是否已经注册，如果有，取消注册EventBus */
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A single callback with no arguments.
     */
    interface CrossRoadInterface {
        void walk();
    }
}

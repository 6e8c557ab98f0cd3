/*
 * Activates a social security card for a name and ID number by chaining server requests with a
 * face check. A click on the done button sends a card-status lookup; status "8" asks for the
 * camera and fetches a face request whose SDK token is passed to CommBDFaceManager, and a passed
 * comparison triggers a follow-up check keyed by the saved request id, whose passing result sends
 * the activation request. Every response returns through doResponse and is routed by the integer
 * tag given with its request (100, 200, 400, 300 in chain order), while startProgress and
 * hideProgress toggle one shared progress dialog.
 */
package com.neusoft.simobile.nm.facecard.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.sdk.bean.CompareResultBean;
import com.neusoft.sdk.manager.CommBDFaceAgent;
import com.neusoft.sdk.manager.CommBDFaceManager;
import com.neusoft.simobile.newstyle.common.LoginUtil;
import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.comm.IinitAcitvity;
import com.neusoft.simobile.nm.common.util.ToastUtil;
import com.neusoft.simobile.nm.facecard.data.A1025Param;
import com.neusoft.simobile.nm.facecard.data.A1025ResultData;
import com.neusoft.simobile.nm.facecard.data.A1026Param;
import com.neusoft.simobile.nm.facecard.data.A1026ResultData;
import com.neusoft.simobile.nm.facecard.data.FaceParam;
import com.neusoft.simobile.nm.facecard.data.FaceResultData;
import com.neusoft.simobile.nm.facecard.data.FaceThreeParam;
import com.neusoft.simobile.nm.facecard.data.FaceThreeResultData;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.view.MyAlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import ivy.android.core.context.ContextHelper;

import java.util.HashMap;
import java.util.List;

public class FaceCard extends NmFragmentActivity implements IinitAcitvity {

    private static final String TAG = "FaceCard";
    private EditText eTxtName, eTxtID;
    private Button btnDone;
    private String[] permissions;
    /**
     * Request id from the tag-200 face response; read by doThreeFace after the face SDK reports a
     * pass, so it is null until that response arrives.
     */
    private String reqId;
    /**
     * Shared progress dialog shown and dismissed around every request via startProgress and
     * hideProgress.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child layout must be built and fetched before initView, otherwise findViewById would
        // not find the name, ID and button views.
        buildChildView(R.layout.activity_face_card);
        fetchChildView(R.id.facecard);
        initView();
        initEvent();
        initData();
        setHeadText("社保卡激活");
        setNeedBottom(false);
        setBtnHomeVisible(View.GONE);
        // Built last; startProgress and hideProgress use pd without a null check, so it must exist
        // before the first request, which here is sent from a button click.
        pd = new ProgressDialog(this);
        pd.setTitle(R.string.networking_title);
        pd.setMessage(getString(R.string.networking_msg));
        // Keeps touches outside the dialog from dismissing it while a request is pending.
        pd.setCanceledOnTouchOutside(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.input_info, menu);
        return true;
    }

    @Override
    public void initView() {
        eTxtName = (EditText) findViewById(R.id.eTxtName);
        eTxtID = (EditText) findViewById(R.id.eTxtID);
        btnDone = (Button) findViewById(R.id.btnDone);
        setdata();
    }

    /**
     * Pre-fills name and ID from the session user, but only when logged in and user.isAct() is
     * true; any exception from the login or user lookup is swallowed and the fields stay as the
     * layout defines them.
     */
    private void setdata() {
        try {
            boolean isLogin = LoginUtil.getLogin(this);
            NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
            if (isLogin && user != null && user.isAct()) {
                eTxtName.setText(user.getName());
                eTxtID.setText(user.getIdno());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initEvent() {
        btnDone.setOnClickListener(clickListener);
    }

    @Override
    public void initData() {
        // Asks for CALL_PHONE when the screen opens; granting does nothing further, while denial
        // shows a dialog whose confirm button finishes the activity, so the screen cannot be used
        // without this permission.
        AndPermission.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showDialogMessageAndBack("您已禁止了相应权限，请在设置中手工打开");
                    }
                }).start();
    }

    /**
     * Calls super first, then dismisses the shared dialog; startProgress below mirrors this with
     * show.
     */
    @Override
    public void hideProgress(int what) {
        super.hideProgress(what);
        pd.dismiss();
    }

    @Override
    public void startProgress(int what) {
        super.startProgress(what);
        pd.show();
    }

    /**
     * Checks only for empty name or ID text (the toast says name and ID number must not be empty);
     * otherwise starts the request chain through doBusi.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String name = String.valueOf(eTxtName.getText());
            String id = String.valueOf(eTxtID.getText());
            if (name == null || "".equals(name) || id == null || "".equals(id)) {
                toastMessage("姓名身份证号不能为空！");
            } else {
                doBusi();
            }
        }
    };

    private void doBusi() {
        a1025();
    }

    /**
     * First step: sends the trimmed name as aac003 and ID as aae135; tag 100 routes the
     * A1025ResultData reply to the card-status branch of doResponse.
     */
    private void a1025() {
        A1025Param p = new A1025Param();
        p.setAac003(eTxtName.getText().toString().trim());
        p.setAae135(eTxtID.getText().toString().trim());
        sendJsonRequest(getString(R.string.MB1025_action), p, A1025ResultData.class, 100);
    }

    /**
     * Last step, reached only after the tag-400 check passes; same fields as a1025 but tag 300,
     * whose reply shows either a success dialog or the server message.
     */
    private void a1026() {
        A1026Param p = new A1026Param();
        p.setAac003(eTxtName.getText().toString().trim());
        p.setAae135(eTxtID.getText().toString().trim());
        sendJsonRequest(getString(R.string.MB1026_do), p, A1026ResultData.class, 300);
    }

    /**
     * Needs the camera; on grant it sends the trimmed ID both in FaceParam and as the idno query
     * parameter with tag 200. Denial only toasts, leaving the activity open, unlike the
     * phone-permission denial in initData.
     */
    private void doFace() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FaceParam p = new FaceParam();
                        p.setIdno(eTxtID.getText().toString().trim());
                        String url = getString(R.string.face_do) + "?idno=" + eTxtID.getText().toString().trim();
                        getReqeustFXH(url, p, FaceResultData.class, null, 200);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.show(FaceCard.this, "您已禁止了摄像头权限，请在设置中手工打开");
                    }
                }).start();

    }

    @Override
    public void doNetworkError(Object r) {
        super.doNetworkError(r);
    }

    /**
     * Routes each reply by its request tag; any exception while handling, including from
     * super.doResponse, is logged and shown as a toast instead of escaping.
     */
    @Override
    public void doResponse(Object r, int what) {
        try {
            super.doResponse(r, what);
            if (300 == what) {
                if (r instanceof A1026ResultData) {
                    A1026ResultData d = (A1026ResultData) r;
                    // Code "1" means activation succeeded; anything else shows the server message.
                    if (d.getCode().equals("1"))
                        showDialogMessage("激活成功");
                    else
                        showDialogMessage("错误信息：" + d.getMessage());
                }
            } else if (200 == what) {
                if (r == null)
                    ToastUtil.show(this, "没有数据");
                else if (r instanceof FaceResultData) {
                    FaceResultData d = (FaceResultData) r;
                    // Saved before the SDK call because doThreeFace runs later from the
                    // asynchronous callback and needs this id.
                    reqId = d.getReqid();
                    // Passes the reply's sdk token to CommBDFaceManager.async; only onAsyncSuccess
                    // can continue the chain, the remaining callbacks toast or do nothing.
                    CommBDFaceManager.async(
                            this, new CommBDFaceAgent() {
                                @Override
                                public void onSyncSuccess(HashMap<String, String> hashMap) {

                                }

                                @Override
                                public void onAsyncSuccess(CompareResultBean compareResultBean) {
                                    // A passed comparison moves to the tag-400 follow-up check; a
                                    // failed one shows a face-comparison-failed dialog and stops.
                                    if (compareResultBean.isPass()) {
                                        doThreeFace();
                                    } else {
                                        showDialogMessage("人脸比对不通过");
                                    }
                                }

                                @Override
                                public void onFail(String s) {
                                    Toast.makeText(FaceCard.this, s, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onTokenError() {
                                    Toast.makeText(FaceCard.this, "刷脸Token错误", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(FaceCard.this, "用户取消", Toast.LENGTH_SHORT).show();
                                }
                            }, d.getSdk_token()
                    );
                }
            } else if (400 == what) {
                if (r instanceof FaceThreeResultData) {
                    FaceThreeResultData d = (FaceThreeResultData) r;
                    // Status "success" with isPass false ends the chain without any message; other
                    // statuses toast the server's msg.
                    if (d.getStatus().equals("success")) {
                        if (d.isPass())
                            a1026();
                    } else
                        Toast.makeText(this, d.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else if (100 == what) {
                if (r instanceof A1025ResultData) {
                    A1025ResultData d = (A1025ResultData) r;
                    // card status: 1-6 in production, 7 not registered, 8 ready for activation, 9 already active
                    String status = d.getBaz814();
                    // A null or empty status means no card data has been collected; statuses 1
                    // through 6 share one still-in-production message, only "8" continues to
                    // doFace, and any value outside 1 to 9 falls through with no message.
                    if (TextUtils.isEmpty(status)) {
                        showDialogMessage("未采集制卡数据，请到当地社保卡经办机构进行数据采集");
                    } else if ("1".equals(status)) {
                        showDialogMessage("社保卡还在制卡中，请您耐心等待");
                    } else if ("2".equals(status)) {
                        showDialogMessage("社保卡还在制卡中，请您耐心等待");
                    } else if ("3".equals(status)) {
                        showDialogMessage("社保卡还在制卡中，请您耐心等待");
                    } else if ("4".equals(status)) {
                        showDialogMessage("社保卡还在制卡中，请您耐心等待");
                    } else if ("5".equals(status)) {
                        showDialogMessage("社保卡还在制卡中，请您耐心等待");
                    } else if ("6".equals(status)) {
                        showDialogMessage("社保卡还在制卡中，请您耐心等待");
                    } else if ("7".equals(status)) {
                        showDialogMessage("社保卡还未做网点领卡登记，请联系社保相关人员处理");
                    } else if ("8".equals(status)) {
                        doFace();
                    } else if ("9".equals(status)) {
                        showDialogMessage("社保卡已激活，无需再次操作");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
            Toast.makeText(FaceCard.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the saved reqId both in FaceThreeParam and as the reqid query parameter; tag 400
     * routes the FaceThreeResultData reply to the branch that may call a1026.
     */
    private void doThreeFace() {
        FaceThreeParam faceThreeParam = new FaceThreeParam();
        faceThreeParam.setReqid(reqId);
        String url = getString(R.string.face_three_do) + "?reqid=" + reqId;
        getReqeustFXH(url, faceThreeParam, FaceThreeResultData.class, null, 400);
    }

    /**
     * One-button dialog that only dismisses itself; the activity stays open for another try.
     */
    private void showDialogMessage(String msg) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this, 1, false);
        myAlertDialog.setCustomMessage(msg)
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same dialog, but confirming also finishes the activity; used when the phone permission is
     * denied.
     */
    private void showDialogMessageAndBack(String msg) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this, 1, false);
        myAlertDialog.setCustomMessage(msg)
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertDialog.dismiss();
                        FaceCard.this.finish();
                    }
                })
                .show();
    }

}

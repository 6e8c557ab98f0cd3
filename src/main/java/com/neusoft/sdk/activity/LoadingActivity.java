/*
 * Loading screen for a face-verification flow. Once runtime permissions pass, it fetches a
 * liveness configuration from the server, applies it to the face SDK, and opens either an
 * action-liveness camera screen or a silent-detection camera screen. The action type from the
 * "type" extra picks the path. SYNC_DETECT opens the camera screen and finishes at once.
 * ASYNC_COMPARE and ASYNC_SEARCH wait for the camera screen's result, then upload the captured
 * images for a 1:1 compare or a 1:N search. Outcomes are reported through the agent held by
 * CommBDFaceManager. State shared between the steps is the access value from the async config and
 * the static FaceResultBase64.base64ImageMap, which is cleared at start and read when the camera
 * screen returns.
 */
package com.neusoft.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.idl.face.platform.CameraTypeEnum;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.commbaiduface.R;
import com.neusoft.sdk.anno.DefaultPermission;
import com.neusoft.sdk.anno.PermissionInf;
import com.neusoft.sdk.bean.CompareResultBean;
import com.neusoft.sdk.bean.FaceConfigBean;
import com.neusoft.sdk.configure.Configuration;
import com.neusoft.sdk.manager.CommBDFaceAgent;
import com.neusoft.sdk.manager.CommBDFaceManager;
import com.neusoft.sdk.net.CommFaceNetInf;
import com.neusoft.sdk.net.ISCallback;
import com.neusoft.sdk.net.ISRestAdapter;
import com.neusoft.sdk.utils.FaceActionTypeEnum;
import com.neusoft.sdk.utils.FaceResultBase64;
import com.neusoft.sdk.utils.ImageUtil;
import com.neusoft.sdk.view.CustomPD;
import com.neusoft.si.base.net.error.NetErrorKind;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 *  请求接口 Loading页面
 */
public class LoadingActivity extends LocalSiPermissionActivity {

    /**
     * Request code for the camera screen opened on the 1:1 compare path; onActivityResult matches
     * it to run faceCompare.
     */
    private static final int RESULT_FOR_ASYNC_COMPARE = 101;
    /**
     * Request code for the 1:N search path; it must differ from the compare code so that
     * onActivityResult can tell the two results apart.
     */
    private static final int RESULT_FOR_ASYNC_SEARCH = 102;

    /**
     * Read from the "type" extra and used by initData, getAsyncFaceConfig and startFace to choose
     * the path; their switches do nothing for values other than the three handled cases.
     */
    private FaceActionTypeEnum faceActionType;
    /**
     * Loading dialog; dismissPD sets it to null, so showPD creates a new one each time a request
     * starts.
     */
    private CustomPD cpd;
    /**
     * Assigned in initData, so it stays null until permissions pass; the config callbacks use it,
     * while the compare and search callbacks fetch the agent from the manager again.
     */
    private CommBDFaceAgent faceAgent;
    /**
     * Access value from the async config response, sent with the compare or search upload; it
     * stays null on the sync path.
     */
    private String access;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Must be set before initEvent, because on older platforms initEvent calls initData
        // synchronously, and initData switches on this value.
        faceActionType = (FaceActionTypeEnum) getIntent().getSerializableExtra("type");
        initView();
        initEvent();
    }

    public void initView() {
        cpd = new CustomPD(this, R.style.CustomLoadingTheme);
    }

    public void initData() {
        // Clears images left in the shared static map by an earlier run, so that onActivityResult
        // only uploads what the new camera session stores.
        FaceResultBase64.base64ImageMap.clear();
        faceAgent = CommBDFaceManager.getAgent();
        switch (faceActionType){
            case SYNC_DETECT:
                getSyncFaceConfig();
                break;
            case ASYNC_COMPARE:
            case ASYNC_SEARCH:
                getAsyncFaceConfig();
                break;
            default: break;
        }
    }

    public void initEvent() {
        // Runtime permissions exist from API 23 (M); below that they are granted at install, so
        // data loading starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionPassed();
        } else {
            handlePermission();
        }
    }

    private void onPermissionPassed() {
        initData();
    }

    /**
     * 弹出框并finish
     */
    private void alertAndFinish(String msg) {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only the
        // button closes it, and the button also finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 获取同步人脸配置请求
     */
    private void getSyncFaceConfig() {
        final ISRestAdapter<CommFaceNetInf> adapter =
                new ISRestAdapter<>(this, "face-api.example", CommFaceNetInf.class);

        final CommFaceNetInf service = adapter.create();
        if (null == service) {
            return;
        }
        showPD();
        // The sync config request sends the configured scope and the app package name.
        Call<FaceConfigBean> call = service.getSyncFaceConfig(Configuration.getInstance().getScope(), "a", getPackageName());
        call.enqueue(new ISCallback<FaceConfigBean>(this, FaceConfigBean.class) {
            @Override
            public void onSuccess(int code, FaceConfigBean faceConfigBean) {
                dismissPD();
                // A null body is treated like a network failure and reported with the generic
                // message.
                if (null != faceConfigBean) {
                    // 完成人脸配置信息设置
                    final boolean hasActionFlg = setFaceConfig(faceConfigBean);
                    // 开始人脸识别操作
                    startFace(hasActionFlg);
                } else {
                    faceAgent.onFail(getString(R.string.msg_error_iscallback_net_failed));
                }
                // The sync path finishes in every success case, including right after startFace
                // has opened the camera screen, since no result is awaited here.
                finish();
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String errorMsg) {
                dismissPD();
                // A null, empty or whitespace-only server message is replaced with the generic
                // network-failure string.
                if (errorMsg != null && errorMsg.trim().length() > 0) {
                    faceAgent.onFail(errorMsg);
                } else {
                    faceAgent.onFail(getString(R.string.msg_error_iscallback_net_failed));
                }
                finish();
            }
        });
    }

    /**
     * 获取异步人脸配置请求
     */
    private void getAsyncFaceConfig() {
        final ISRestAdapter<CommFaceNetInf> adapter =
                new ISRestAdapter<>(this, "face-api.example", CommFaceNetInf.class);

        final CommFaceNetInf service = adapter.create();
        if (null == service) {
            return;
        }

        showPD();
        // Default request for any other action type; the switch below replaces it, so the search
        // path uses its own config endpoint.
        Call<FaceConfigBean> call = service.getAsyncFaceConfig("a",
                getPackageName(), Configuration.getInstance().getTokenParam());
        switch (faceActionType){
            case ASYNC_COMPARE:
                call = service.getAsyncFaceConfig("a",
                        getPackageName(), Configuration.getInstance().getTokenParam());
                break;
            case ASYNC_SEARCH:
                call = service.getAsyncFaceSearchConfig("a",
                        getPackageName(), Configuration.getInstance().getTokenParam());
                break;
            default: break;
        }
        call.enqueue(new ISCallback<FaceConfigBean>(this, FaceConfigBean.class) {
            @Override
            public void onSuccess(int code, FaceConfigBean faceConfigBean) {
                dismissPD();
                // Unlike the sync handler, success does not finish here; the activity must stay
                // alive to receive onActivityResult from the camera screen.
                if (null != faceConfigBean) {
                    // 完成人脸配置信息设置
                    final boolean hasActionFlg = setFaceConfig(faceConfigBean);
                    // Stored before startFace so that it is available when the camera screen
                    // returns and faceCompare or faceSearch builds the upload.
                    access = faceConfigBean.getAccess();
                    // 开始人脸识别操作
                    startFace(hasActionFlg);
                } else {
                    faceAgent.onFail(getString(R.string.msg_error_iscallback_net_failed));
                    finish();
                }
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String errorMsg) {
                dismissPD();
                // An AUTH error kind goes to onTokenError instead of onFail; every failure branch
                // then finishes the activity.
                if (errorKind == NetErrorKind.AUTH) {
                    faceAgent.onTokenError();
                } else if (errorMsg != null && errorMsg.trim().length() > 0) {
                    faceAgent.onFail(errorMsg);
                } else {
                    faceAgent.onFail(getString(R.string.msg_error_iscallback_net_failed));
                }
                finish();
            }
        });
    }

    /**
     * 处理请求的人脸配置信息
     */
    private boolean setFaceConfig(FaceConfigBean faceConfigBean) {
        // 活体动作标志
        boolean hasActionFlg = false;
        // Any act value other than "action", such as "silent", null or an unknown string, leaves
        // the flag false, which selects silent detection.
        if ("action".equals(faceConfigBean.getAct())) {
            hasActionFlg = true;
        } else if ("silent".equals(faceConfigBean.getAct())) {
            hasActionFlg = false;
        }
        // 活体动作列表
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        String configStr = faceConfigBean.getAct_list();
        // Actions are read only in action mode. Tokens are split on commas and not trimmed, so
        // unknown or padded tokens such as " eye" are skipped; for example, "eye,shake,blink"
        // yields [Eye, HeadLeftOrRight].
        if (hasActionFlg && !TextUtils.isEmpty(configStr)) {
            String[] actArray = configStr.split(",");
            List<String> actList = Arrays.asList(actArray);
            for (String item : actList) {
                if ("eye".equals(item)) {
                    livenessList.add(LivenessTypeEnum.Eye);
                } else if ("mouth".equals(item)) {
                    livenessList.add(LivenessTypeEnum.Mouth);
                } else if ("up".equals(item)) {
                    livenessList.add(LivenessTypeEnum.HeadUp);
                } else if ("down".equals(item)) {
                    livenessList.add(LivenessTypeEnum.HeadDown);
                } else if ("left".equals(item)) {
                    livenessList.add(LivenessTypeEnum.HeadLeft);
                } else if ("right".equals(item)) {
                    livenessList.add(LivenessTypeEnum.HeadRight);
                } else if ("shake".equals(item)) {
                    livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
                }
            }
        }
        // Action mode with no recognised action falls back to silent detection; for example, act
        // "action" with act_list "blink" returns false.
        if (livenessList.isEmpty()) {
            hasActionFlg = false;
        }
        // 超时时间
        int timeout = faceConfigBean.getTimeout();
        // A zero or negative timeout becomes 15 seconds.
        if (timeout <= 0) {
            // 未配置，给默认时间
            timeout = 15;
        }
        // 设备摄像头
        CameraTypeEnum cameraTypeEnum = CameraTypeEnum.FRONT;
        // Null or unrecognised camera values keep the FRONT default.
        if ("front".equals(faceConfigBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.FRONT;
        } else if ("back".equals(faceConfigBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.BACK;
        } else if ("option".equals(faceConfigBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.OPTION;
        } else if ("optionback".equals(faceConfigBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.OPTIONBACK;
        }
        // 设置sdk配置信息
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // The list is set even in silent mode, where it is empty.
        config.setLivenessTypeList(livenessList);
        // 动作活体检测超时时间
        config.setDetectTimeOut(timeout * 1000L);
        // 静默活体检测时间
        config.setLivenessTimeOut(timeout * 1000L);
        // 设置摄像头类型
        config.setCameraTypeEnum(cameraTypeEnum);
        // Writes back the shared SDK config. Both timeouts above were converted from seconds to
        // milliseconds in long arithmetic, so 15 becomes 15000 for the detect timeout and the
        // liveness timeout alike.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return hasActionFlg;
    }

    /**
     * 开始人脸识别
     */
    private void startFace(boolean hasActionFlg) {
        Intent intent;
        // true opens the action-liveness screen; false opens the silent-detection screen with
        // isNeedCompare set.
        if (hasActionFlg) {
            // 活体动作检测
            intent = new Intent(this, FaceLivenessExpActivity.class);
        } else {
            // 静默活体检测
            intent = new Intent(this, FaceDetectExpActivity.class);
            intent.putExtra("isNeedCompare", true);
        }
        // The sync path uses startActivity because its caller finishes right after; the async
        // paths use request codes so that the result comes back to onActivityResult. Other action
        // types open nothing.
        switch (faceActionType){
            case SYNC_DETECT:
                intent.putExtra("isSync", true);
                startActivity(intent);
                break;
            case ASYNC_COMPARE:
                intent.putExtra("isSync", false);
                startActivityForResult(intent, RESULT_FOR_ASYNC_COMPARE);
                break;
            case ASYNC_SEARCH:
                intent.putExtra("isSync", false);
                startActivityForResult(intent, RESULT_FOR_ASYNC_SEARCH);
                break;
            default: break;
        }
    }

    /**
     * 显示加载框
     */
    private void showPD() {
        if (cpd == null) {
            cpd = new CustomPD(this, R.style.CustomLoadingTheme);
        }
        // The dialog is not shown once the activity is finishing, so no dialog is attached to a
        // closing window.
        if (!isFinishing() && cpd != null && !cpd.isShowing()) {
            cpd.show();
        }
    }

    /**
     * 隐藏加载框
     */
    private void dismissPD() {
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
        // Set to null even when the dialog was not showing, so the next showPD builds a new
        // dialog; onDestroy calls this as well.
        cpd = null;
    }

    /**
     * 人脸1:1比对
     * @param base64ImageMap  人脸base64图集
     */
    private void faceCompare(HashMap<String, String> base64ImageMap) {
        // With no images there is nothing to upload, so the liveness failure message is reported
        // and the activity closes.
        if (null == base64ImageMap || base64ImageMap.isEmpty()) {
            CommBDFaceManager.getAgent().onFail(getString(R.string.msg_error_face_live));
            finish();
            return;
        }
        final ISRestAdapter<CommFaceNetInf> adapter =
                new ISRestAdapter<>(this, "face-api.example", CommFaceNetInf.class);

        final CommFaceNetInf service = adapter.create();
        if (null == service) {
            return;
        }
        showPD();
        // 数据转码
        List<File> tmpFiles = ImageUtil.base64toFile(this, base64ImageMap);
        // 网络请求
        List<File> bestFiles = new ArrayList<>();
        List<File> actionFiles = new ArrayList<>();
        // Files whose names start with "bestImage" go first and all others after, each group
        // keeping base64toFile's order; for example, [action_0, bestImage_0] uploads bestImage_0
        // and then action_0.
        for (File file : tmpFiles) {
            if (file.getName().startsWith("bestImage")) {
                bestFiles.add(file);
            } else {
                actionFiles.add(file);
            }
        }
        bestFiles.addAll(actionFiles);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (File file : bestFiles) {
            if (file.exists()) {
                builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        // The access value saved from the async config is sent with this upload.
        Call<CompareResultBean> call = service.asynCompare("a", getPackageName(), access, builder.build());
        call.enqueue(new ISCallback<CompareResultBean>(this, new TypeReference<CompareResultBean>() {
        }) {
            @Override
            public void onSuccess(int code, CompareResultBean resBean) {
                dismissPD();
                if (resBean != null) {
                    CommBDFaceManager.getAgent().onAsyncSuccess(resBean);
                } else {
                    CommBDFaceManager.getAgent().onFail(getString(R.string.msg_error_face_compare));
                }
                finish();
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String errorMsg) {
                dismissPD();
                // Unlike the config handlers, errorMsg is passed on as given, with no generic
                // fallback.
                CommBDFaceManager.getAgent().onFail(errorMsg);
                finish();
            }
        });
    }

    /**
     * 人脸1:N比对
     * @param base64ImageMap  人脸base64图集
     */
    private void faceSearch(HashMap<String, String> base64ImageMap) {
        if (null == base64ImageMap || base64ImageMap.isEmpty()) {
            CommBDFaceManager.getAgent().onFail(getString(R.string.msg_error_face_live));
            finish();
            return;
        }
        final ISRestAdapter<CommFaceNetInf> adapter =
                new ISRestAdapter<>(this, "face-api.example", CommFaceNetInf.class);

        final CommFaceNetInf service = adapter.create();
        if (null == service) {
            return;
        }
        showPD();
        // 数据转码
        List<File> tmpFiles = ImageUtil.base64toFile(this, base64ImageMap);
        // 网络请求
        List<File> bestFiles = new ArrayList<>();
        List<File> actionFiles = new ArrayList<>();
        for (File file : tmpFiles) {
            if (file.getName().startsWith("bestImage")) {
                bestFiles.add(file);
            } else {
                actionFiles.add(file);
            }
        }
        bestFiles.addAll(actionFiles);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (File file : bestFiles) {
            if (file.exists()) {
                builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        // Same steps as faceCompare; only the asynSearch endpoint and the search-specific
        // null-body message differ.
        Call<CompareResultBean> call = service.asynSearch("a", getPackageName(), access, builder.build());
        call.enqueue(new ISCallback<CompareResultBean>(this, new TypeReference<CompareResultBean>() {
        }) {
            @Override
            public void onSuccess(int code, CompareResultBean resBean) {
                dismissPD();
                if (resBean != null) {
                    CommBDFaceManager.getAgent().onAsyncSuccess(resBean);
                } else {
                    CommBDFaceManager.getAgent().onFail(getString(R.string.msg_error_face_search));
                }
                finish();
            }

            @Override
            public void onFailure(NetErrorKind errorKind, String errorMsg) {
                dismissPD();
                CommBDFaceManager.getAgent().onFail(errorMsg);
                finish();
            }
        });
    }

    /**
     * 接收人脸识别回调 处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_FOR_ASYNC_COMPARE) {
            if (resultCode == Activity.RESULT_OK) {
                faceCompare(FaceResultBase64.base64ImageMap);
            } else {
                // A cancelled or failed camera screen ends the loading screen without calling the
                // agent.
                finish();
            }
            // Returning here stops the search check below from running for the compare code.
            return;
        }
        if (requestCode == RESULT_FOR_ASYNC_SEARCH) {
            if (resultCode == Activity.RESULT_OK) {
                faceSearch(FaceResultBase64.base64ImageMap);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // faceAgent is set only in initData (after permissions), so the manager's agent is asked.
        if (CommBDFaceManager.getAgent() != null) CommBDFaceManager.getAgent().onCancel();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing when the activity is destroyed, for example after a
        // callback has called finish.
        dismissPD();
    }

    private void handlePermission() {
        // Registers the permission list and its descriptions before checkAll runs.
        initDefaultPermissions();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //对于版本23一下，不需要申请权限
            onPermissionPassed();
        } else {
            // When all permissions pass, loading continues through initData; otherwise a blocking
            // dialog explains the problem and closes the activity. The per-permission callback is
            // ignored.
            checkAll(new PermissionInf() {// 权限
                @Override
                public void checkAll(boolean allPass, List<String> unPassPermissions) {
                    if (allPass) {// 全部通过
                        onPermissionPassed();
                    } else {// 未通过
                        alertAndFinish("程序运行缺少必要权限，请先去设置中开启权限，再启动应用");
                    }
                }

                @Override
                public void checkSingle(boolean singlePass, String unPassPermission) {
                }
            });
        }
    }

    /**
     * 初始化默认的四个权限的说明
     */
    private void initDefaultPermissions() {
        // The two arrays are index-aligned: text i describes permission i, so a new permission
        // needs its description at the same position.
        DefaultPermission.getInstance().setDefaultPermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA"});
        DefaultPermission.getInstance().setDefaultPermissionNeeded(new String[]{"允许程序读取外部存储",
                "允许程序写入外部存储", "允许访问电话状态", "允许访问使用照相设备"});
    }
}

/*
 * Sets up the face SDK and calls the face service. Initialization first configures HTTPS, starts
 * FaceSDKManager with the license and stores the token in Configuration. It then fetches a server
 * config, in a compare or search variant, and applies its liveness actions, timeout and camera to
 * the SDK before reporting success. faceCompare and faceSearch turn a map of base64 images into
 * files and upload them as one multipart form, best images first. They report the parsed result or
 * an error through CommBDFaceCallBack. The config request reads its token from Configuration, so
 * init stores the token before building the call.
 */
package com.neusoft.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.idl.face.platform.CameraTypeEnum;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.commbaiduface.R;
import com.neusoft.sdk.bean.CompareResultBean;
import com.neusoft.sdk.bean.FaceConfigBean;
import com.neusoft.sdk.configure.Configuration;
import com.neusoft.sdk.configure.ConfigurationUtil;
import com.neusoft.sdk.configure.LicenseConfig;
import com.neusoft.sdk.net.CommFaceNetInf;
import com.neusoft.sdk.net.ISCallback;
import com.neusoft.sdk.net.ISRestAdapter;
import com.neusoft.sdk.utils.FaceActionTypeEnum;
import com.neusoft.sdk.utils.ImageUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;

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
 * 人脸相关操作辅助类
 */
public class CommBDFaceHelper {

    /**
     * 异步人脸识别初始化
     *
     * @param context:      上下文
     * @param token:        认证信息
     * @param initCallBack: 初始化结果回调
     */
    public static void initAsync(final Context context, String token, CommBDInitCallBack initCallBack) {
        // Uses whatever LicenseConfig holds at call time, so an earlier LicenseConfig.init changes
        // the license used here.
        initAsync(context, token, LicenseConfig.licenseID, LicenseConfig.licenseFileName, initCallBack);
    }

    /**
     * 异步人脸识别初始化
     *
     * @param context:         上下文
     * @param token:           认证信息
     * @param licenseID:       百度云AI授权ID
     * @param licenseFileName: 百度云Al 授权文件名
     * @param initCallBack:    初始化结果回调
     */
    public static void initAsync(final Context context, String token, String licenseID, String licenseFileName, CommBDInitCallBack initCallBack) {
        // Compare mode: the server config is fetched through getAsyncFaceConfig.
        init(context, token, licenseID, licenseFileName, FaceActionTypeEnum.ASYNC_COMPARE, initCallBack);
    }

    /**
     * 异步人脸搜索初始化
     *
     * @param context:      上下文
     * @param token:        认证信息
     * @param initCallBack: 初始化结果回调
     */
    public static void initSearch(final Context context, String token, CommBDInitCallBack initCallBack) {
        initSearch(context, token, LicenseConfig.licenseID, LicenseConfig.licenseFileName, initCallBack);
    }

    /**
     * 异步人脸搜索初始化
     *
     * @param context:         上下文
     * @param token:           认证信息
     * @param licenseID:       百度云AI授权ID
     * @param licenseFileName: 百度云Al 授权文件名
     * @param initCallBack:    初始化结果回调
     */
    public static void initSearch(final Context context, String token, String licenseID, String licenseFileName, CommBDInitCallBack initCallBack) {
        // Search mode: the server config is fetched through getAsyncFaceSearchConfig.
        init(context, token, licenseID, licenseFileName, FaceActionTypeEnum.ASYNC_SEARCH, initCallBack);
    }

    /***
     * 人脸初始化
     * @param context 上下文
     * @param token 访问token
     * @param licenseID 授权ID
     * @param licenseFileName 授权文件
     * @param initCallBack 初始化结果回调
     */
    private static void init(final Context context, String token, String licenseID, String licenseFileName,
                             FaceActionTypeEnum faceActionTypeEnum, final CommBDInitCallBack initCallBack) {
        // Without a context or callback the method returns silently, with no SDK setup and no
        // callback.
        if (context == null || initCallBack == null) {
            return;
        }
        // HTTPS is set up before the REST adapter below is built.
        HttpsConnect2Manager.init(context, R.array.commsiface_http);
        // FaceSDKManager初始化
        FaceSDKManager.getInstance().initialize(context, licenseID, licenseFileName);
        //通用人脸识别配置
        ConfigurationUtil.injectCommSiFaceConf("", token, licenseID, licenseFileName);
        //人脸识别初始化
        CommFaceNetInf netInf = new ISRestAdapter<>(context, context.getString(R.string.api_neupaas), CommFaceNetInf.class).create();
        // If the adapter can't be created, no request is possible and the failure is reported
        // right away.
        if (netInf == null) {
            initCallBack.onFail(context.getString(R.string.msg_error_iscallback_net_failed));
        } else {
            Call<FaceConfigBean> call = null;
            switch (faceActionTypeEnum) {
                case ASYNC_COMPARE:
                    // The token sent is the one just stored by injectCommSiFaceConf, which also
                    // sets the scope to an empty string.
                    call = netInf.getAsyncFaceConfig("a", context.getPackageName(), Configuration.getInstance().getTokenParam());
                    break;
                case ASYNC_SEARCH:
                    call = netInf.getAsyncFaceSearchConfig("a", context.getPackageName(), Configuration.getInstance().getTokenParam());
                    break;
                default:
                    break;
            }
            call.enqueue(new ISCallback<FaceConfigBean>(context, FaceConfigBean.class) {
                @Override
                public void onSuccess(int i, FaceConfigBean configBean) {
                    // The server config is applied before onSuccess, so the SDK already has its
                    // liveness actions, timeout and camera when the caller reacts.
                    if (configBean != null) {
                        //设置人脸识别配置
                        setFaceConfig(configBean);
                        initCallBack.onSuccess(configBean);
                    } else {
                        initCallBack.onFail(context.getString(R.string.msg_error_iscallback_net_failed));
                    }
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    // An auth error goes to onTokenError. Other failures use the server message,
                    // or a generic network message when that message is null or blank.
                    if (netErrorKind == NetErrorKind.AUTH) {
                        initCallBack.onTokenError();
                    } else if (s == null || s.trim().length() <= 0) {
                        initCallBack.onFail(context.getString(R.string.msg_error_iscallback_net_failed));
                    } else {
                        initCallBack.onFail(s);
                    }
                }
            });
        }
    }

    /**
     * 人脸比对
     *
     * @param context:           上下文
     * @param base64ImageMap:    base64人脸图像
     * @param access:            操作Token
     * @param commBDFaceCallBack:人脸识别回调
     */
    public static void faceCompare(final Context context, HashMap<String, String> base64ImageMap, String access, final CommBDFaceCallBack commBDFaceCallBack) {
        // A missing or empty image map is reported as a liveness failure. A null callback returns
        // with nothing reported.
        if (base64ImageMap == null || base64ImageMap.isEmpty() || commBDFaceCallBack == null) {
            if (commBDFaceCallBack != null) {
                commBDFaceCallBack.onFail(context.getString(R.string.msg_error_face_live));
            }
            return;
        }
        CommFaceNetInf netInf = new ISRestAdapter<>(context, context.getString(R.string.api_neupaas), CommFaceNetInf.class).create();
        if (netInf == null) {
            commBDFaceCallBack.onFail(context.getString(R.string.msg_error_iscallback_net_failed));
            return;
        }
        // Each base64 entry becomes a file. Files whose names begin with bestImage are moved ahead
        // of the rest, and both groups keep their relative order.
        List<File> tmpFiles = ImageUtil.base64toFile(context, base64ImageMap);
        List<File> bestFiles = new ArrayList<>();
        List<File> actionFiles = new ArrayList<>();
        for (File file : tmpFiles) {
            if (file.getName().startsWith("bestImage")) {
                bestFiles.add(file);
            } else {
                actionFiles.add(file);
            }
        }
        // Example: files named a, bestImage0 and b are uploaded in the order bestImage0, a, b.
        bestFiles.addAll(actionFiles);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (File file : bestFiles) {
            // Missing files are skipped, so the form can have fewer parts than the map had
            // entries.
            if (!file.exists()) {
                continue;
            }
            // Every part uses the same field name, image, so the server receives a repeated field
            // in the order built above.
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Call<CompareResultBean> call = netInf.asynCompare("a", context.getPackageName(), access, builder.build());
        call.enqueue(new ISCallback<CompareResultBean>(context, new TypeReference<CompareResultBean>() {
        }) {
            @Override
            public void onSuccess(int i, CompareResultBean resBean) {
                // A null parsed body counts as a compare failure.
                if (resBean != null) {
                    commBDFaceCallBack.onAsyncSuccess(resBean);
                } else {
                    commBDFaceCallBack.onFail(context.getString(R.string.msg_error_face_compare));
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                // The failure text is passed through as it is, so it may be null or blank, whereas
                // init substitutes a generic message.
                commBDFaceCallBack.onFail(s);
            }
        });
    }

    /**
     * 通用人脸搜索
     *
     * @param context:           上下文
     * @param base64ImageMap     base64人脸图像
     * @param access:            操作Token
     * @param commBDFaceCallBack:人脸识别回调
     */
    public static void faceSearch(final Context context, HashMap<String, String> base64ImageMap, String access, final CommBDFaceCallBack commBDFaceCallBack) {
        // Same steps as faceCompare. Only the asynSearch endpoint and the search-specific error
        // text differ.
        if (base64ImageMap == null || base64ImageMap.isEmpty() || commBDFaceCallBack == null) {
            if (commBDFaceCallBack != null) {
                commBDFaceCallBack.onFail(context.getString(R.string.msg_error_face_live));
            }
            return;
        }
        CommFaceNetInf netInf = new ISRestAdapter<>(context, context.getString(R.string.api_neupaas), CommFaceNetInf.class).create();
        if (netInf == null) {
            commBDFaceCallBack.onFail(context.getString(R.string.msg_error_iscallback_net_failed));
            return;
        }
        List<File> tmpFiles = ImageUtil.base64toFile(context, base64ImageMap);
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
            if (!file.exists()) {
                continue;
            }
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Call<CompareResultBean> call = netInf.asynSearch("a", context.getPackageName(), access, builder.build());
        call.enqueue(new ISCallback<CompareResultBean>(context, new TypeReference<CompareResultBean>() {
        }) {
            @Override
            public void onSuccess(int i, CompareResultBean resBean) {
                if (resBean != null) {
                    commBDFaceCallBack.onAsyncSuccess(resBean);
                } else {
                    commBDFaceCallBack.onFail(context.getString(R.string.msg_error_face_search));
                }
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                commBDFaceCallBack.onFail(s);
            }
        });
    }

    /**
     * 设置人脸识别配置
     *
     * @param configBean: 配置信息
     */
    public static void setFaceConfig(FaceConfigBean configBean) {
        //动作
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // The action list is a comma-separated string, and each token must match exactly, so
        // padded or unknown tokens are dropped. Example: "eye,mouth, up" yields Eye and Mouth
        // only, and repeated tokens stay repeated.
        String configStr = configBean.getAct_list();
        if (!TextUtils.isEmpty(configStr)) {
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
        //超时时间
        int timeout = configBean.getTimeout();
        // The timeout is in seconds. Zero or negative falls back to 15, and it is converted to
        // milliseconds below, so 20 becomes 20000 ms.
        if (timeout <= 0) {
            timeout = 15;
        }
        //摄像头
        CameraTypeEnum cameraTypeEnum = CameraTypeEnum.FRONT;
        // Null or unrecognized camera values keep the front camera default.
        if ("front".equals(configBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.FRONT;
        } else if ("back".equals(configBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.BACK;
        } else if ("option".equals(configBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.OPTION;
        } else if ("optionback".equals(configBean.getCamera())) {
            cameraTypeEnum = CameraTypeEnum.OPTIONBACK;
        }
        // Reads the SDK's current config and changes only the liveness list, both timeouts and the
        // camera, leaving other settings as they were.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(livenessList);
        // Detection and liveness share the same timeout value.
        config.setDetectTimeOut(timeout * 1000L);
        config.setLivenessTimeOut(timeout * 1000L);
        config.setCameraTypeEnum(cameraTypeEnum);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
}

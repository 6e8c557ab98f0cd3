/*
 * Starts face-detection flows on the Baidu face SDK and keeps the caller's agent in one static
 * field, which the started activities can read back through getAgent. The sync, async and search
 * entry points all go through init, which sets up the HTTPS manager, checks its inputs,
 * initializes the SDK with the license, stores the scope or token, and starts LoadingActivity with
 * the action type as its "type" extra. The offline path in detectOffline and detect skips the
 * loading page. It writes timeouts and the camera into the shared SDK FaceConfig, with or without
 * one random liveness action, and then starts the detect or liveness activity directly. Calling
 * cancel clears the stored agent, so getAgent returns null until another flow stores a new one.
 */
package com.neusoft.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.idl.face.platform.CameraTypeEnum;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.neusoft.commbaiduface.R;
import com.neusoft.sdk.activity.FaceDetectExpActivity;
import com.neusoft.sdk.activity.FaceLivenessExpActivity;
import com.neusoft.sdk.activity.LoadingActivity;
import com.neusoft.sdk.configure.ConfigurationUtil;
import com.neusoft.sdk.configure.LicenseConfig;
import com.neusoft.sdk.utils.FaceActionTypeEnum;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度人脸管理，工具类
 * sync:同步方式
 * async:异步方式
 */
public class CommBDFaceManager {

    //代理实例
    private static CommBDFaceAgent staticAgent = null;

    //同步人脸检测，，使用自定义license
    public static void sync(Context context, CommBDFaceAgent agent, String syncScope, String licenseID, String licenseFileName) {
        // The sync scope is passed on and the async token is left empty; the async and search
        // variants below do the reverse.
        init(context, agent, syncScope, "", FaceActionTypeEnum.SYNC_DETECT, licenseID, licenseFileName);
    }

    //同步人脸检测,使用公共提供的license
    public static void sync(Context context, CommBDFaceAgent agent, String syncScope) {
        init(context, agent, syncScope, "", FaceActionTypeEnum.SYNC_DETECT, LicenseConfig.licenseID, LicenseConfig.licenseFileName);
    }

    //异步人脸检测，使用自定义的license
    public static void async(Context context, CommBDFaceAgent agent, String asyncToken, String licenseID, String licenseFileName) {
        init(context, agent, "", asyncToken, FaceActionTypeEnum.ASYNC_COMPARE, licenseID, licenseFileName);
    }

    //异步人脸检测，使用公共提供的license
    public static void async(Context context, CommBDFaceAgent agent, String asyncToken) {
        init(context, agent, "", asyncToken, FaceActionTypeEnum.ASYNC_COMPARE, LicenseConfig.licenseID, LicenseConfig.licenseFileName);
    }

    //异步人脸搜索，使用自定义的license
    public static void search(Context context, CommBDFaceAgent agent, String asyncToken, String licenseID, String licenseFileName) {
        init(context, agent, "", asyncToken, FaceActionTypeEnum.ASYNC_SEARCH, licenseID, licenseFileName);
    }

    //异步人脸搜索,使用公共提供的license
    public static void search(Context context, CommBDFaceAgent agent, String asyncToken) {
        init(context, agent, "", asyncToken, FaceActionTypeEnum.ASYNC_SEARCH, LicenseConfig.licenseID, LicenseConfig.licenseFileName);
    }


    /**
     * HttpsConnect2Manager is initialized before the checks, so even a call that is rejected sets
     * it up. A rejected call returns silently: the agent gets no callback and the previously
     * stored agent is kept.
     */
    private static void init(Context context, CommBDFaceAgent agent, String syncScope, String asyncToken, FaceActionTypeEnum faceActionTypeEnum, String licenseID, String licenseFileName) {
        HttpsConnect2Manager.init(context, R.array.commsiface_http);

        if (context == null || agent == null
                || TextUtils.isEmpty(licenseID)
                || TextUtils.isEmpty(licenseFileName)
                ) {
            return;
        }

        FaceSDKManager.getInstance().initialize(context, licenseID, licenseFileName);
        ConfigurationUtil.injectCommSiFaceConf(syncScope, asyncToken, licenseID, licenseFileName);

        //启动LoadingActivity,动作类型通过type参数传递
        Intent intent = new Intent(context, LoadingActivity.class);
        // The new-task flag is always added here, because the context may be an Application or
        // Service context, which cannot start an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The enum value travels as a Serializable extra, since Java enums are Serializable.
        intent.putExtra("type", faceActionTypeEnum);
        context.startActivity(intent);

        // The stored agent replaces any earlier one, so only one flow is tracked at a time.
        staticAgent = agent;
    }

    //提供CommBDFaceAgent参数
    public static CommBDFaceAgent getAgent() {
        return staticAgent;
    }

    //结束本次检测
    public static void cancel() {
        // Only the reference is dropped; an activity that has already started is not closed here.
        staticAgent = null;
    }


    //离线检测，不走sdk自己的loading页
    public static void detectOffline(Context context,
                                     String licenseID,
                                     String licenseFileName,
                                     int timeout,
                                     CameraTypeEnum cameraTypeEnum,
                                     boolean actionFlg,
                                     CommBDFaceAgent agent) {

        if (context == null || agent == null
                || TextUtils.isEmpty(licenseID)
                || TextUtils.isEmpty(licenseFileName)
                ) {
            return;
        }

        // A zero or negative timeout falls back to 15 seconds; for example 0 becomes 15, which
        // later becomes 15000 ms in the config.
        if (timeout <= 0) {
            timeout = 15;
        }

        // Any other value, including null, falls back to the front camera.
        if (cameraTypeEnum != CameraTypeEnum.FRONT
                && cameraTypeEnum != CameraTypeEnum.BACK
                && cameraTypeEnum != CameraTypeEnum.OPTION
                && cameraTypeEnum != CameraTypeEnum.OPTIONBACK){
            cameraTypeEnum = CameraTypeEnum.FRONT;
        }

        // With false, no liveness action is configured and FaceDetectExpActivity is used. With
        // true, the work goes to detect, which picks a random action and checks the inputs again.
        if (actionFlg == false) {
            FaceSDKManager.getInstance().initialize(context, licenseID, licenseFileName);
            setOfflineFaceConfigNoAction(timeout, cameraTypeEnum);
            staticAgent = agent;
            Intent intent = new Intent(context, FaceDetectExpActivity.class);
            // The new-task flag is only needed when the context is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else{
            detect(context,licenseID,licenseFileName,timeout,cameraTypeEnum,agent);
        }
    }

    //离线检测，不走sdk自己的loading页 ，超时采用 15秒
    public static void detect(Context context,
                              String licenseID,
                              String licenseFileName,
                              CommBDFaceAgent agent) {
        detect(context,licenseID,licenseFileName,15,CameraTypeEnum.FRONT,agent);
    }

    //离线有活检测，不走sdk自己的loading页
    public static void detect(Context context,
                              String licenseID,
                              String licenseFileName,
                              int timeout,
                              CameraTypeEnum cameraTypeEnum,
                              CommBDFaceAgent agent) {
        // Unlike detectOffline, this method passes timeout and camera through unchanged, so
        // callers must supply a positive timeout and a usable camera type.
        if (context == null || agent == null
                || TextUtils.isEmpty(licenseID)
                || TextUtils.isEmpty(licenseFileName)
                ) {
            return;
        }

        FaceSDKManager.getInstance().initialize(context, licenseID, licenseFileName);
        setOfflineFaceConfigHasAction(timeout, cameraTypeEnum);
        staticAgent = agent;
        Intent intent = new Intent(context, FaceLivenessExpActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The liveness activity is told through the "isSync" extra that this is a synchronous run.
        intent.putExtra("isSync", true);
        context.startActivity(intent);
    }




    /**
     * Exactly one action out of the seven listed below is placed in the liveness list.
     */
    private static void setOfflineFaceConfigHasAction(int activeActionTimeout, CameraTypeEnum cameraTypeEnum) {

        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        List<LivenessTypeEnum> livenessListAll = new ArrayList<>();
        livenessListAll.add(LivenessTypeEnum.Eye);
        livenessListAll.add(LivenessTypeEnum.Mouth);
        livenessListAll.add(LivenessTypeEnum.HeadUp);
        livenessListAll.add(LivenessTypeEnum.HeadDown);
        livenessListAll.add(LivenessTypeEnum.HeadLeft);
        livenessListAll.add(LivenessTypeEnum.HeadRight);
        livenessListAll.add(LivenessTypeEnum.HeadLeftOrRight);

        //随机选取一个活体动作
        int index=1;
        try {
            // Math.random() is in [0,1), so multiplying by 7 and truncating gives an index from 0
            // to 6; for example 0.5 gives 3, which is HeadDown.
            index = (int)(Math.random()*livenessListAll.size());
            livenessList.add(livenessListAll.get(index));
        }catch(Throwable tr){
            tr.printStackTrace();
            livenessList.add(livenessListAll.get(index));
        }

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(livenessList);
        // The multiplication by 1000L turns seconds into milliseconds as a long, so large second
        // counts cannot overflow int; 15 gives 15000.
        config.setDetectTimeOut(activeActionTimeout * 1000L);
        config.setLivenessTimeOut(activeActionTimeout * 1000L);
        config.setCameraTypeEnum(cameraTypeEnum);
        // The SDK keeps a single FaceConfig, so these settings apply to every later detection
        // until they are overwritten.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    /**
     * The liveness type list is left untouched, so whatever list the shared config already holds,
     * for instance from an earlier detect call, stays in place.
     */
    private static void setOfflineFaceConfigNoAction(int inactiveActionTimeout, CameraTypeEnum cameraTypeEnum) {

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setDetectTimeOut(inactiveActionTimeout * 1000L);
        config.setLivenessTimeOut(inactiveActionTimeout * 1000L);
        config.setCameraTypeEnum(cameraTypeEnum);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

}

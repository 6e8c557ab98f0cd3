package com.neusoft.si.function.updateUnit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.updateUnit.UpdateUtil;
import com.neusoft.si.function.updateUnit.activity.UpdateActivity;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;

/**
 * 检查更新的Service
 */

public class UpdateService extends Service {
    /**
     * Static so the agent fetched from UpdateUtil on each start is shared; onDestroy clears it, so
     * every start must fetch it again.
     */
    private static UpdateCallback updateCallback;

    private boolean isShow;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateCallback = UpdateUtil.getUpdateCallbackAgent();
        if (intent != null && intent.getExtras() != null) {
            // Kept in a field because the asynchronous result callback reads it after
            // onStartCommand has returned.
            isShow = intent.getExtras().getBoolean("isShow", false);
            String serverUrl = intent.getExtras().getString("serverUrl", "");
            // Both checks throw only when extras are present; a start with no intent or no extras
            // does nothing and leaves the service running.
            if (null == updateCallback) {
                throw new RuntimeException("before start UpdateService, please set updateCallback first!");
            } else if (!StrUtil.isNotEmpty(serverUrl)) {
                throw new RuntimeException("serverUrl must be not null or empty!");
            } else {
                // The service stops itself only from the success or failure handlers, so the agent
                // must call one of them exactly once or the service stays alive.
                updateCallback.onCheckUpdate(this, serverUrl, isShow, new UpdateCallback.UpdateResultCallback() {
                    @Override
                    public void onUpdateSuccessResultCallback(UpdateInfo updateInfo) {
                        // A null result counts as a failed check and shows the network error toast
                        // when isShow is set.
                        if (updateInfo != null) {
                            onUpdateCallbackSuccess(UpdateService.this, isShow, updateInfo);
                        } else {
                            onUpdateCallbackFailure(UpdateService.this, isShow);
                        }
                    }

                    @Override
                    public void onUpdateFailureResultCallback() {
                        onUpdateCallbackFailure(UpdateService.this, isShow);
                    }
                });
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The server interacts with the server to obtain the version information.
     * After successful acquisition, it is processed and judged according to the situation.
     * <p>
     * 与服务器交互获取版本信息，获取成功后对情况进行处理和版本信息对比判断
     *
     * @param context    context
     * @param isShow     Is the acquisition version used when onCreate is calledJudgment, that is,
     *                   whether to show "The version is up to date"
     *                   current activity content has been displayed.
     *                   <p>
     *                   让判断获取版本的时候是不是在onCreate时调用，也就是，
     *                   关于“已经是最新版本”这句话，是不是要在当前activity内容已经显示的时候显示
     *                   <p>
     * @param updateInfo updateInfo Object, the return value of
     *                   Access to version information The bean class for the return value of the interface
     *                   <p>
     *                   updateInfo对象，通过访问版本信息的接口的返回值的bean类
     */
    public void onUpdateCallbackSuccess(Context context, boolean isShow, final UpdateInfo updateInfo) {
        // An update is offered only when the server's vcode is strictly greater than the installed
        // version code; equal counts as up to date.
        if (updateInfo.getVcode() > AppSystem.getVersionCode(context)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("updateInfo", updateInfo);
            bundle.putBoolean("isShow", isShow);
            intent.putExtras(bundle);
            // Required because the activity is started from a Service context, which has no task
            // of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, UpdateActivity.class);
            context.startActivity(intent);
        } else {
            if (isShow) {
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        }
        ((Service) context).stopSelf();
    }

    /**
     * 检查版本失败后的操作
     *
     * @param isShow  是不是要在当前activity内容已经显示的时候显示
     */
    public void onUpdateCallbackFailure(Context context, boolean isShow) {
        if (isShow) {
            Toast.makeText(context, "检查更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
        ((Service) context).stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateCallback != null) {
            updateCallback = null;
        }
    }
}

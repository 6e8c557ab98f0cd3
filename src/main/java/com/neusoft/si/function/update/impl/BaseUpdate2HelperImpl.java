/*
 * Checks a server for a newer app version and builds the dialogs that the base helper uses to
 * offer it. The constructor builds a REST adapter for the given URL, creates the update service
 * and prepares one request with the package name, the literal "a" and the version code.
 * checkUpdate sends that request asynchronously and passes the result to the inherited
 * onCheckUpdateSuccess or onCheckUpdateFailure. The two build methods make the prompt and progress
 * dialogs, with button listeners and negative-button text taken from the base class.
 */
package com.neusoft.si.function.update.impl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;

import com.neusoft.si.base.net.adapter.impl.BaseRest2AdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.BaseUpdate2Helper;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.update.net.Update2Interface;

import retrofit2.Call;

/**
 * 点校升级功能接口及默认实现
 */
public class BaseUpdate2HelperImpl extends BaseUpdate2Helper<BaseCallback2Impl<UpdateInfo>> {
    private Context context;
    private Update2Interface updateInterface;
    /**
     * Prepared once, so the package name and version code are fixed at construction and every
     * later check sends the same values.
     */
    private Call<UpdateInfo> call;

    /**
     * 构造实例
     *
     * @param context     应用上下文Context
     * @param serverUrl 自动更新检查接⼝地址URL
     */
    public BaseUpdate2HelperImpl(Context context, String serverUrl) {
        super(context);
        this.context = context;
        BaseRest2AdapterImpl baseRest2Adapter = new BaseRest2AdapterImpl<>(context, serverUrl, Update2Interface.class);
        updateInterface = (Update2Interface) baseRest2Adapter.create();
        // getPkgname and getVcode come from the base class, which super(context) has already set
        // up.
        call = updateInterface.checkUpdate(getPkgname(), "a", getVcode());
    }

    /**
     * 检查更新版本的动作
     */
    @Override
    public void checkUpdate() {
        // 已执行过的Call不能再次enqueue，需使用其副本
        if (this.call.isExecuted()) this.call = this.call.clone();
        // The response arrives later, on the callback, so checkUpdate returns before any result is
        // known.
        this.call.enqueue(new BaseCallback2Impl<UpdateInfo>(context, UpdateInfo.class) {
            @Override
            public void onSuccess(int statusCode,UpdateInfo updateInfo) {
                onCheckUpdateSuccess(updateInfo);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String msg) {
                onCheckUpdateFailure();
            }
        });
    }

    /**
     * 构建有新版本检查更新的Dialog动作
     *
     * @param updateInfo 自动更新检查接口的响应数据类对象
     * @return AlertDialog  弹出新版本提示的Dialog实例
     */
    @Override
    public AlertDialog buildCheckUpdateDialog(UpdateInfo updateInfo) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("应用更新" + updateInfo.getFcname())
                .setMessage(Html.fromHtml(updateInfo.getComment() != null ? updateInfo.getComment() : ""))
                .setPositiveButton("现在更新", genPositiveDialogClickListener(updateInfo))
                .setNegativeButton(genNegativeButtonText(updateInfo), genNegativeDialogClickListener(updateInfo))
                .setCancelable(false)
                .create();

        return alertDialog;
    }

    /**
     * 构建更新跟进条Dialog动作
     *
     * @return ProgressDialog  弹出更新进度条实例
     */
    @Override
    public ProgressDialog buildUpdateDialog() {
        // Returned with default settings; nothing here sets its style, maximum or progress.
        ProgressDialog progressDialog = new ProgressDialog(context);
        return progressDialog;
    }
}

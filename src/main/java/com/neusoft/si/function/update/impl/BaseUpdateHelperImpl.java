/*
 * Older variant of the same update check and dialogs, built on BaseRestAdapterImpl and a
 * callback-style service method instead of a Retrofit Call. The constructor only creates the
 * service. Each checkUpdate issues a fresh request with the package name, the literal "a" and the
 * version code, and passes the outcome to the inherited onCheckUpdateSuccess or
 * onCheckUpdateFailure. The two build methods produce the prompt and progress dialogs, using
 * listeners and negative-button text from the base class.
 */
package com.neusoft.si.function.update.impl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;

import com.neusoft.si.base.net.adapter.impl.BaseRestAdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallbackImpl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.BaseUpdateHelper;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.update.net.UpdateInterface;

/**
 * 点校升级功能接口及默认实现
 */
@Deprecated
public class BaseUpdateHelperImpl extends BaseUpdateHelper<BaseCallbackImpl<UpdateInfo>> {
    private Context context;
    private UpdateInterface updateInterface;

    /**
     * 构造实例
     *
     * @param context     应用上下文Context
     * @param serverUrl 自动更新检查接⼝地址URL
     */
    public BaseUpdateHelperImpl(Context context, String serverUrl) {
        super(context);
        this.context = context;
        BaseRestAdapterImpl baseRestAdapter = new BaseRestAdapterImpl<>(context, serverUrl, UpdateInterface.class);
        // Only the service is stored; no request object is kept, so repeated checks need no
        // cloning.
        updateInterface = (UpdateInterface) baseRestAdapter.create();
    }

    /**
     * 检查更新版本的动作
     */
    @Override
    public void checkUpdate() {
        // Package name and version code are read at each call, unlike the prepared request in the
        // newer helper.
        updateInterface.checkUpdate(getPkgname(), "a", getVcode(),
                new BaseCallbackImpl<UpdateInfo>(context, UpdateInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, UpdateInfo updateInfo) {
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
        // Created with default settings only.
        ProgressDialog progressDialog = new ProgressDialog(context);
        return progressDialog;
    }
}

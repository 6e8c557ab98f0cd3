/*
 * Feeds an already-fetched UpdateInfo into an anonymous BaseUpdate2Helper. That helper supplies
 * the dialogs, and its checkUpdate is replaced so no request is made. The prompt cannot be
 * dismissed without a choice. Choosing the negative button runs the helper's own handler and then
 * closes this page.
 */
package com.neusoft.si.function.updateUnit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.function.update.BaseUpdate2Helper;
import com.neusoft.si.function.update.data.UpdateInfo;

/**
 * 更新提示页: started by UpdateService with extra "updateInfo" when a newer version exists; asks
 * the user, then downloads and installs the APK through BaseUpdate2Helper. Cancelling a
 * non-forced update closes the page; a forced one closes the app.
 */
public class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra there is nothing to offer, so the page closes at once.
        final UpdateInfo updateInfo = (UpdateInfo) getIntent().getSerializableExtra("updateInfo");
        if (updateInfo == null) {
            finish();
            return;
        }
        new BaseUpdate2Helper<BaseCallback2<UpdateInfo>>(this) {
            @Override
            public AlertDialog buildCheckUpdateDialog(UpdateInfo info) {
                // Fetched once so that the wrapping listener below can run the helper's negative
                // action before finishing the page.
                final DialogInterface.OnClickListener negative = genNegativeDialogClickListener(info);
                return new AlertDialog.Builder(UpdateActivity.this)
                        .setTitle("应用更新" + (info.getFcname() != null ? info.getFcname() : ""))
                        .setMessage(Html.fromHtml(info.getComment() != null ? info.getComment() : ""))
                        .setPositiveButton("现在更新", genPositiveDialogClickListener(info))
                        .setNegativeButton(genNegativeButtonText(info), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                negative.onClick(dialog, which);
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .create();
            }

            // A bare ProgressDialog tied to this page.
            @Override
            public ProgressDialog buildUpdateDialog() {
                return new ProgressDialog(UpdateActivity.this);
            }

            @Override
            public void checkUpdate() {
                // Skips the network: the info from the intent is handed to the success path as if
                // it had just been fetched.
                onCheckUpdateSuccess(updateInfo);
            }
        }.checkUpdate();
    }
}

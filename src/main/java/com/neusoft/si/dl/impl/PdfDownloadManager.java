/*
 * Opens a downloaded file by handing it to another app through a VIEW intent typed as
 * application/pdf. The constructor passes its arguments unchanged to AbsDownloadManager.
 */
package com.neusoft.si.dl.impl;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.neusoft.si.dl.base.AbsDownloadManager;
import com.neusoft.si.lib.lvrip.base.util.FileUtil24;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;

import java.io.File;

public class PdfDownloadManager extends AbsDownloadManager {


    public PdfDownloadManager(Context me, RipRunConfig rippedConfig, boolean isOpen) {
        super(me, rippedConfig, isOpen);
    }

    @Override
    public void openFile(Context me, File downloadFile) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // The intent returned by FileUtil24.getIntent24 replaces the local one, so the flag
            // and data below are set on that returned intent.
            intent = FileUtil24.getIntent24(me, intent,
                    FileUtil24.getUri24(me, downloadFile, me.getPackageName()));
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(FileUtil24.getUri24(me, downloadFile, me.getPackageName()),
                    "application/pdf");
            me.startActivity(intent);
        } catch (Exception e) {
            // Any exception is caught here, including the case where no installed app handles
            // application/pdf; the toast asks the user to install a PDF reader.
            Toast.makeText(me, "请下载专业的PDF阅读器", Toast.LENGTH_SHORT).show();
        }
    }
}

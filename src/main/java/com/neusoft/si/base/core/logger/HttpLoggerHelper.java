/*
 * Zips the netlog folder of the app data area into a temp file and reports the result to a
 * listener. packageLog checks that the folder has files, creates the zip target under temp/netlog
 * and hands the work to a background thread. That thread posts the outcome to a handler on the
 * main looper, whose success case calls onPackageFinish with the zip and the source folder. An
 * empty folder reports onPackageNull at once, on the caller's thread.
 */
package com.neusoft.si.base.core.logger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.Zip4jUtil;

import java.io.File;
import java.io.IOException;

public class HttpLoggerHelper {

    private Context context;
    private static final String LogDir = "netlog";
    /**
     * Shared between packageLog and the handler; a second packageLog before the first finishes
     * replaces it, and the handler then reports the newer file.
     */
    private File               zipFile;
    private HttpLoggerPackageFinishListener mHttpLoggerPackageFinishListener;

    private MyHandler myHandler;

    public HttpLoggerHelper(Context context,HttpLoggerPackageFinishListener mHttpLoggerPackageFinishListener){
        this.context = context;
        this.mHttpLoggerPackageFinishListener = mHttpLoggerPackageFinishListener;
        // Bound to the main looper, so onPackageFinish runs on the main thread whichever thread
        // called packageLog.
        myHandler = new MyHandler(Looper.getMainLooper());
    }

    public File getLogDir(Context context) {
        File logDir = new File(AppSystem.getAppDataPath(context), LogDir);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return logDir;
    }

    public File getLogPackageDir(Context context) {
        File logDir = new File(AppSystem.getAppTempPath(context), LogDir);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return logDir;
    }

    public void packageLog(String passowrd) {
        try {
            if(getLogDir(context).listFiles()!=null&&getLogDir(context).listFiles().length>0) {
                // createTempFile puts a random part between the Log prefix and .zip, so each call
                // makes a new file.
                zipFile = File.createTempFile("Log", ".zip", getLogPackageDir(context));
                packageInThread(context, zipFile, passowrd);
            }else{
                mHttpLoggerPackageFinishListener.onPackageNull();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void packageInThread(final Context context,final File zipFile,final String passowrd) {
        new Thread(new Runnable() {
            @Override public void run() {
                File fileInfo = getLogDir(context);
                try {
                    // Message what 0 marks success and -1 failure.
                    if (Zip4jUtil.doPackage(fileInfo, zipFile, passowrd)) {
                        myHandler.sendMessage(myHandler.obtainMessage(0));
                    }else{
                        myHandler.sendMessage(myHandler.obtainMessage(-1));
                    }
                } catch (Exception e) {
                    LogUtil.e("Compress", e.getMessage());
                }
            }
        }).start();
    }

    private class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what){
                case 0:
                    mHttpLoggerPackageFinishListener.onPackageFinish(zipFile,getLogDir(context));
                    break;
            }
        }
    }
}

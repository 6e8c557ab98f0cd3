/*
 * Drives an in-app update screen: it shows the installed version, asks for storage permission,
 * then either uses an APKVersion passed in the starting intent or fetches one from the server on a
 * background thread and compares version codes. When a newer build is offered, the install
 * controls are wired up. Pressing them checks the unknown-sources permission on API 26+, then
 * downloads the APK on another thread into the directory from AppSystem.getUserUpdatePath. Worker
 * threads never touch views; they send codes or post runnables to the shared handler instead. Once
 * the file is written, installation starts at once if the activity is in the foreground, or waits
 * until onResume.
 */
package com.neusoft.simobile.nm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.neusoft.simobile.nm.banaly.BaiduAnalySiBaseActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import ivy.http.CJsonHttp;
import ivy.http.HttpURLPool;
import ivy.system.tool.AppSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import si.mobile.data.APKVersion;

@SuppressLint("HandlerLeak")
public class UpdateActivity extends BaiduAnalySiBaseActivity {
    /**
     * Message code for a text in msg.obj to toast; the handler matches it by the literal 11.
     */
    private final static int CHECKFINISHED = 11;
    private static final int INSTALL_PACKAGES_REQUESTCODE = 12138;
    /**
     * Message code meaning the version field has just been fetched and should be compared with the
     * installed one.
     */
    public final static int UPDATECODE = 12;
    private TextView tv_fileupdatepercent, tv_fileupdatesize;
    private NumberFormat format;
    protected Handler handler;
    private Thread updateThread;
    private ProgressBar pb;
    private InputStream inputStream;
    private String UPDATE_DIR;
    private APKVersion version;
    /**
     * Expected size comes from the version metadata, not the HTTP response, and is the progress
     * bar maximum.
     */
    private int filesize;
    /**
     * Written by the download thread and read by the handler when it redraws progress.
     */
    private int downfilesize;
    private String filesizetext, currentFileSizeText;
    private LinearLayout updateviewlayout;
    /**
     * False between onPause and onResume; decides whether a finished download installs now or sets
     * pendingInstall.
     */
    private boolean isThreadAlive = true;
    private boolean pendingInstall = false;
    /**
     * Set by the stop button and checked on every read of the download loop; onResume clears it
     * again.
     */
    private boolean stopupdate = false;
    /**
     * True when the intent carried an APKVersion, so onStart shows the update panel without asking
     * the server.
     */
    private boolean direct = false;
    private View checkbutton;
    private ImageButton checkbutton_content;
    private int current_version_code;
    /**
     * Toggled on every tap of the check button; a request is sent only on taps where it was false,
     * so alternate taps send nothing.
     */
    private boolean isUpdating = false;

    public UpdateActivity() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages are dropped only if the handling thread has been interrupted.
                if (!Thread.currentThread().isInterrupted())
                    switch (msg.what) {
                        // Falls through to case 1, so the first message sets the maximum and also
                        // draws the zero progress.
                        case 0:
                            pb.setMax(filesize);
                        case 1:
                            pb.setProgress(downfilesize);
                            // Example: 1572864 of 3145728 bytes shows "1.5MB/3MB" and 50%.
                            currentFileSizeText = format.format(downfilesize / 1024.0 / 1024.0) + "MB/";
                            tv_fileupdatesize.setText(currentFileSizeText + filesizetext);
                            tv_fileupdatepercent.setText(NumberFormat.getPercentInstance().format(downfilesize / 1.0 / filesize));
                            break;
                        case 11:
                            toastMessage(msg.obj.toString());
                            break;
                        case UPDATECODE:
                            checkoutupdate();
                            break;
                    }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_view);

        checkbutton = findViewById(R.id.layout_update);
        checkbutton.setOnClickListener(onClickBtn);
        checkbutton_content = (ImageButton) findViewById(R.id.iBtn_update);

        fillCurrentVersion();
        // Granting needs no action; denying finishes the activity because the download writes to
        // storage.
        AndPermission.with(this)
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(UpdateActivity.this, "您已禁止了存储权限，请在设置中手工打开", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .start();
        Intent intent = getIntent();
        // An extra of another type is ignored and the screen falls back to a manual check.
        if (intent.hasExtra("update_version")) {
            Serializable s = intent.getSerializableExtra("update_version");
            if (s instanceof APKVersion) {
                this.version = (APKVersion) s;
                direct = true;
            }

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the panel is re-shown and its
        // listeners rebound each time.
        if (direct) {
            enableUpdate();
        }
    }

    /**
     * The network call runs off the main thread; any exception becomes a CHECKFINISHED message
     * with an error text, success becomes UPDATECODE.
     */
    private void sendFindUpdateRequest() {
        Thread updateFindThread = new Thread() {
            public void run() {
                super.run();
                String url = HttpURLPool.fetchStore(UpdateActivity.this) + getString(R.string.do_update_version);
                CJsonHttp http = new CJsonHttp(UpdateActivity.this);
                http.setStore(true);
                Message msg = new Message();
                try {
                    http.sendJson(url, "");
                    // Assigned on the worker thread; the main thread reads it only after the
                    // UPDATECODE message arrives.
                    version = http.decode(APKVersion.class);
                    msg.what = UPDATECODE;
                } catch (Exception e) {
                    msg.what = CHECKFINISHED;
                    msg.obj = "无法连接服务器";
                }
                handler.sendMessage(msg);
            }
        };
        updateFindThread.start();
    }

    /**
     * Requires version to be set. With two fraction digits, a size of 2621440 bytes is shown as
     * "2.5MB".
     */
    private void enableUpdate() {
        updateviewlayout = (LinearLayout) findViewById(R.id.linearlayoutforupdate);
        updateviewlayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtV_findNewVersion_title)).setText("发现新版本" + this.version.getVersionname());
        this.format = NumberFormat.getInstance();
        this.format.setMaximumFractionDigits(2);// 设置MB保留的小数位数

        filesizetext = this.format.format(version.getFilesize() / 1024.0 / 1024.0) + "MB";
        ((TextView) findViewById(R.id.txtV_filesizeview)).setText("安装文件共" + filesizetext);
        ((Button) findViewById(R.id.update_submit)).setOnClickListener(onInstall);
        // From here on the check button starts an install instead of another server check.
        checkbutton.setOnClickListener(onInstall);
        checkbutton_content.setOnClickListener(onInstall);
        // Must be assigned before any download messages arrive; downloads only start from the
        // controls bound just above.
        pb = (ProgressBar) findViewById(R.id.pb_update1);
    }

    private void checkoutupdate() {
        if (this.version != null) {
            // An equal or lower server code counts as up to date; a null version does nothing at
            // all.
            if (this.version.getVersioncode() <= this.current_version_code) {
                toastMessage("你当前的版本已是最高版本");
            } else {
                enableUpdate();
            }
        }
    }

    public void fillCurrentVersion() {
        String s = AppSystem.getVersionName(this);
        s = "当前软件版本　:　" + s;
        ((TextView) findViewById(R.id.textView1)).setText(s);
        // Filled in onCreate, before any check can compare against it.
        this.current_version_code = AppSystem.getVersionCode(this);
    }

    private void fetchandupdate() {
        ((Button) findViewById(R.id.update_submit)).setVisibility(View.GONE);
        // These views must be found before the first progress message, which the handler writes to
        // directly.
        tv_fileupdatepercent = (TextView) findViewById(R.id.update_pb_percenttext);
        tv_fileupdatesize = (TextView) findViewById(R.id.update_pb_filesize);
        ((Button) findViewById(R.id.update_stop_update_btn)).setOnClickListener(onStopUpdateListener);
        // The download URL is the store base address joined with the path from the version
        // metadata.
        downfile(HttpURLPool.fetchStore(this) + version.getUpdatepath());
    }

    private void downfile(final String url) {
        updateThread = new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                FileOutputStream fos = null;
                try {
                    response = client.execute(get);
                    // A non-200 status is turned into an exception so it takes the same failure
                    // path as network errors.
                    if (response.getStatusLine().getStatusCode() != 200)
                        throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
                    HttpEntity entity = response.getEntity();

                    inputStream = entity.getContent();
                    if (inputStream != null) {
                        File f = AppSystem.getUserUpdatePath(UpdateActivity.this);
                        UPDATE_DIR = f.toString();
                        // The file is named by apkfullname; installUpdate rebuilds the same path
                        // to find it.
                        fos = new FileOutputStream(new File(UPDATE_DIR, version.getApkfullname()));
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        filesize = (int) version.getFilesize();
                        downfilesize = 0;
                        sendMsg(0);
                        // One progress message is sent per chunk of up to 1024 bytes; if stop is
                        // set, the chunk just read is neither counted nor written.
                        while ((ch = inputStream.read(buf)) != -1 && stopupdate == false) {
                            downfilesize += ch;
                            sendMsg(1);
                            fos.write(buf, 0, ch);
                        }
                        inputStream.close();
                        inputStream = null;
                    }
                    fos.flush();
                    // A stopped download neither installs nor shows the failure toast.
                    if (stopupdate == false)
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Runs on the handler's thread; if the activity is paused,
                                // installation waits for onResume.
                                if (isThreadAlive)
                                    installUpdate();
                                else
                                    pendingInstall = true;
                            }
                        });
                } catch (Exception e) {
                    Log.e("Test", "download failed", e);
                    // Restores the submit button and re-enables the check controls that
                    // checkInstallPermission disabled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            toastMessage("下载更新文件失败");
                            ((LinearLayout) findViewById(R.id.update_pb_layout)).setVisibility(View.GONE);
                            ((Button) findViewById(R.id.update_submit)).setVisibility(View.VISIBLE);
                            checkbutton.setEnabled(true);
                            checkbutton_content.setEnabled(true);
                        }
                    });
                } finally {
                    // Runs on every path, including failures and stops.
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                }
            }
        };

        updateThread.start();
    }

    private void checkInstallPermission() {
        // From API 26 the app needs the install-unknown-apps permission; the dialog cannot be
        // cancelled, so the user must go to settings.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("安装应用需要打开未知来源权限，请先去设置中开启权限，再启动应用进行升级")
                        .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.O)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startInstallPermissionSettingActivity();
                            }
                        }).setCancelable(false).create().show();
                return;
            }
        }
        // Records a Baidu StatService "update"/"pass" event before the download begins.
        StatService.onEvent(UpdateActivity.this, "update", "pass", 1);
        ((LinearLayout) findViewById(R.id.update_pb_layout)).setVisibility(View.VISIBLE);
        fetchandupdate();
        // Disabled so repeated taps cannot start a second download thread.
        checkbutton.setEnabled(false);
        checkbutton_content.setEnabled(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivity(intent);
        // The activity closes, so the user reopens it after granting the permission.
        finish();
    }

    private View.OnClickListener onClickBtn = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!isUpdating) {
                sendFindUpdateRequest();
            }
            isUpdating = !isUpdating;
        }
    };
    private View.OnClickListener onInstall = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkInstallPermission();
        }
    };

    private void installUpdate() {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(UpdateActivity.this, getPackageName(), new File(UPDATE_DIR, version.getApkfullname()));
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(new File(UPDATE_DIR, version.getApkfullname())), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(install);
        // Closes the update screen once the installer has been launched.
        finish();
    }

    private View.OnClickListener onStopUpdateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only sets the flag; the download thread stops after its current read returns.
            stopupdate = true;

        }
    };

    @Override
    protected void onPause() {
        isThreadAlive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isThreadAlive = true;
        // A stop pressed before the pause is cleared here.
        stopupdate = false;
        super.onResume();
        // Completes an install that finished while the activity was paused.
        if (pendingInstall) {
            pendingInstall = false;
            installUpdate();
        }
    }

    /**
     * Carries only the code; the handler reads the byte counts from fields.
     */
    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
    }
}

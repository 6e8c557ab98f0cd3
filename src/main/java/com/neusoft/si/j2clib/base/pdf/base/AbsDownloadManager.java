/*
 * Fetches a file through a Retrofit call into a pdf folder under the app cache, and passes the
 * result to the subclass's openFile when isOpen is set. downloadFile first looks for a non-empty
 * file of that name; if one is there, it calls openFile at once on the calling thread and sends no
 * request. Otherwise it shows a cancelable progress dialog, enqueues the call, streams the body to
 * a .part file on a new thread and renames that file into place. Dialog dismissal and toasts go
 * through runOnUi, because completion and failure can be reported from the worker thread.
 */
package com.neusoft.si.j2clib.base.pdf.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the call's body into the app's pdf cache folder behind a spinner, then hands the
 * file to openFile (on a worker thread). A file already downloaded under the name is reused.
 */
public abstract class AbsDownloadManager {

    private static final String DIR = "pdf";

    private final Context context;
    private final Call<ResponseBody> call;
    private final boolean isOpen;
    /**
     * Created for each download in downloadFile and read on the UI thread by dismiss; it stays
     * null when the cached file is used.
     */
    private ProgressDialog dialog;

    /**
     * @param isOpen whether openFile is called once the file is there
     */
    public AbsDownloadManager(Context context, Call<ResponseBody> call, boolean isOpen) {
        this.context = context;
        this.call = call;
        this.isOpen = isOpen;
    }

    protected abstract void openFile(Context context, File file);

    public void downloadFile(String fileName) {
        File dir = new File(context.getCacheDir(), DIR);
        dir.mkdirs();
        final File file = new File(dir, fileName);
        // An empty file counts as absent, so a zero-byte leftover is downloaded again instead of
        // being opened.
        if (file.isFile() && file.length() > 0) {
            done(file);
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("正在下载，请稍候…");
        dialog.setCancelable(true);
        dialog.show();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    fail("下载失败(" + response.code() + ")");
                    return;
                }
                // Copying the body is network and disk I/O, so it runs on its own thread rather
                // than inside the Retrofit callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The body is written to name.part and renamed only after a full copy, so
                        // a broken download never passes the length check above on a later call;
                        // on failure the partial file is deleted.
                        File part = new File(file.getPath() + ".part");
                        if (write(response.body(), part) && part.renameTo(file)) {
                            // The dialog is dismissed before openFile runs, and openFile is then
                            // called on this worker thread.
                            dismiss();
                            done(file);
                        } else {
                            part.delete();
                            fail("文件保存失败");
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail("下载失败，请检查您的网络");
            }
        });
    }

    private void done(File file) {
        if (isOpen) {
            openFile(context, file);
        }
    }

    private void dismiss() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void fail(final String message) {
        dismiss();
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An Activity context posts through runOnUiThread and any other context posts to the main
     * looper, so UI work requested from any thread runs on the main thread.
     */
    private void runOnUi(Runnable r) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(r);
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Copies the stream in 8 KB chunks and returns false on an I/O error instead of throwing; both
     * streams are closed either way.
     */
    private static boolean write(ResponseBody body, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Downloads PDF responses from an authenticated REST service into the app's download folder and
 * passes the saved file to a subclass's openFile. Each public download method shows a spinner
 * dialog, builds a Retrofit service carrying an access-token cookie, and enqueues the call from an
 * AsyncTask. The callbacks either show a toast with an error or write the body through
 * writeResponseBodyToDisk. That helper sets the shared file field, which the callbacks then open
 * or delete, and it dismisses the dialog. dlDialog and file therefore hold state only for the most
 * recent call.
 */
package com.neusoft.si.dl.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.global.ISRestAdapter2;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.mobile.android.module.lvrip.R;
import com.neusoft.si.singleton.RipSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public abstract class AbsDownloadManager {

    /**
     * Used for strings, toasts, the dialog and the download folder.
     */
    private Context context;

    /**
     * Taken from the run config's storage factory; it supplies the auth token for the cookie on
     * each download.
     */
    private RipSingleton ripSingleton;


    private boolean downloadSuccess = false;

    /**
     * Replaced on each download call; the callbacks and the write helper dismiss whichever dialog
     * is current.
     */
    private ProgressDialog dlDialog;
    /**
     * Set by writeResponseBodyToDisk and read by the callbacks right after it returns, to open or
     * delete the file.
     */
    private File file;
    /**
     * Controls only newly written files; downloadFile opens a file that already exists whether or
     * not this is set.
     */
    private boolean isOpen = false;

    public AbsDownloadManager(Context context, RipRunConfig runConfig, boolean isOpen) {
        this.context = context;
        this.isOpen = isOpen;
        ripSingleton = runConfig.getStorageFactory().getSingleton(context, RipSingleton.class);
    }

    /**
     * Fetches the latest file for a region.
     */
    public interface DownloadService_checkpdf{
        @GET("/auth4old/pensqfy/last/{region}")
        Call<ResponseBody> download(
                @Path("region") String region
        );

    }

    /**
     * Fetches a file identified by region, type and sn.
     */
    public interface DownloadService{

        @GET("/auth4old/pdf/qry/{region}/{type}/{sn}")
        Call<ResponseBody> download(
                @Path("region") String region
                ,@Path("type") String type
                ,@Path("sn") String sn
        );

    }

    /**
     * A file already in the download folder is opened at once without a network call; otherwise
     * the body is fetched and written only if the file is still missing.
     */
    public void downloadFile(final String fileName, final String region, final String type, final String sn) {
        dlDialog = buildDlDialog();
        dlDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlDialog.setTitle(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_title));
        dlDialog.setMessage(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_message));
        // Back presses cannot close the dialog; only the negative button, an error or the write
        // helper dismisses it.
        dlDialog.setCancelable(false);
        dlDialog.setIndeterminate(false);
        dlDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_negative_txt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dlDialog.dismiss();
            }
        });
        dlDialog.show();
        File checkExistFile = new File(getDownloadPath(context) + File.separator + fileName);
        if(checkExistFile.exists()){
            if (dlDialog.isShowing()){
                dlDialog.dismiss();
            }
            openFile(context, checkExistFile);
        } else {
            // The cookie is built from the token held at this moment, so a token refreshed later
            // is not used by this call.
            final DownloadService downloadService = new ISRestAdapter2<>(context, "service.example", DownloadService.class)
                    .setCookie(AuthTokenHelper.loadHttpCookie("access", ripSingleton.getAuthToken().getToken(), "service.example"))
                    .create();
            // doInBackground only enqueues the call and returns; the response arrives later in the
            // callbacks below.
            new AsyncTask<Void, Long, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    Call<ResponseBody> call = downloadService.download(region, type, sn);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // 858: token refresh failed
                            if (!response.isSuccessful() || response.code() == 858) {
                                String message = context.getString(R.string.module_lvrip_msg_error_absdownload_dialog_download_failed);
                                String errorMsg = response.headers().get("Error");
                                if (errorMsg != null){
                                    try {
                                        message =  URLDecoder.decode(errorMsg,"UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        // If decoding fails, the default message is kept.
                                        e.printStackTrace();
                                    }
                                }
                                if (response.code() == 858){
                                    message = context.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip);
                                }
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                if (dlDialog.isShowing()){
                                    dlDialog.dismiss();
                                }
                            } else {
                                // Passing false keeps a file that appeared after the existence
                                // check.
                                boolean isWritten = writeResponseBodyToDisk(response.body(), fileName, false);
                                if (isWritten) {
                                    if (isOpen) {
                                        openFile(context, file);
                                    }
                                } else {
                                    // A partly written file is removed; otherwise the next
                                    // downloadFile would find it and open it as complete.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Transport failures show the exception message.
                            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                            if (dlDialog.isShowing()) {
                                dlDialog.dismiss();
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Skips the existence check and always overwrites, so the latest server copy replaces any
     * earlier download of the same name.
     */
    public void downloadFile_checkpdf(final String fileName, final String region) {
        dlDialog = buildDlDialog();
        dlDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlDialog.setTitle(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_title));
        dlDialog.setMessage(context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_message));
        dlDialog.setCancelable(false);
        dlDialog.setIndeterminate(false);
        dlDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.module_lvrip_msg_txt_absdownload_dialog_negative_txt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dlDialog.dismiss();
            }
        });
        dlDialog.show();
            final DownloadService_checkpdf downloadService = new ISRestAdapter2<>(context, "service.example", DownloadService_checkpdf.class)
                    .setCookie(AuthTokenHelper.loadHttpCookie("access", ripSingleton.getAuthToken().getToken(), "service.example"))
                    .create();
            new AsyncTask<Void, Long, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    Call<ResponseBody> call = downloadService.download(region);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // 858: token refresh failed
                            if (!response.isSuccessful() || response.code() == 858) {
                                String message = context.getString(R.string.module_lvrip_msg_error_absdownload_dialog_download_failed);
                                String errorMsg = response.headers().get("Error");
                                if (errorMsg != null){
                                    try {
                                        message =  URLDecoder.decode(errorMsg,"UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (response.code() == 858){
                                    message = context.getString(R.string.module_base_msg_error_common_refresh_token_failed_tip);
                                }
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                if (dlDialog.isShowing()){
                                    dlDialog.dismiss();
                                }
                            } else {
                                boolean isWritten = writeResponseBodyToDisk(response.body(), fileName, true);
                                if (isWritten) {
                                    if (isOpen) {
                                        openFile(context, file);
                                    }
                                } else {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                            if (dlDialog.isShowing()) {
                                dlDialog.dismiss();
                            }
                        }
                    });
                    return null;
                }
            }.execute();

    }

    /**
     * Called with the file that was found or written; the subclass decides how to present it.
     */
    public abstract void openFile(Context c, File f);

    /**
     * Creates the folder on each call, so callers can build paths inside it without checking; the
     * result of mkdirs is not checked.
     */
    private File getDownloadPath(Context c) {
        File f = new File(AppSystem.getAppPath(c),"download");
        f.mkdirs();
        return f;
    }

    /**
     * 构造一个dialog。
     */
    private ProgressDialog buildDlDialog() {
        return new ProgressDialog(context);
    }

    /**
     * Returns true when the body has been fully streamed, or when the file exists and isOverrided
     * is false. It returns false on an IOException. On the paths shown it dismisses the dialog and
     * always sets the file field first.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, boolean isOverrided) {
        try {
            file = new File(getDownloadPath(context) + File.separator + fileName);
            if (isOverrided || !file.exists()) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = body.byteStream();
                    // The body is copied in chunks of up to 4096 bytes until read returns -1.
                    byte[] fileReader = new byte[4096];
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;
                    outputStream = new FileOutputStream(file);
                    while (true) {
                        int read = inputStream.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                    }
                    outputStream.flush();
                    // The finally block still runs after this return, closing both streams and
                    // dismissing the dialog.
                    return true;
                } catch (IOException e) {
                    // A read or write error reports false, and the caller then deletes the file.
                    return false;
                } finally {
                    // A close that throws is caught by the outer handler, which turns the result
                    // into false even after a successful copy.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (this.dlDialog.isShowing()) {
                        this.dlDialog.dismiss();
                    }
                }
            } else {
                // The existing file is kept as it is and reported as written.
                if (this.dlDialog.isShowing()) {
                    this.dlDialog.dismiss();
                }
                return true;
            }
        } catch (IOException e) {
            return false;
        }
    }





}

/*
 * Runs the same check, prompt, download and install flow through the com.squareup.okhttp client. A
 * subclass supplies checkUpdate and both dialogs, and it reports the check result to
 * onCheckUpdateSuccess or onCheckUpdateFailure. A newer version opens checkUpdateDialog;
 * confirming starts updateAPK, which downloads to a fixed file on a worker thread and then opens
 * the installer. The UI thread and the worker share checkUpdateDialog, updateDialog and the
 * volatile cancelled flag. checkUpdateDialog must exist before any listener or updateAPK runs.
 */
package com.neusoft.si.function.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 基础升级帮助类（已废弃）
 */
@Deprecated
public abstract class BaseUpdateHelper<T extends BaseCallback<UpdateInfo>> {

	private ProgressDialog updateDialog;
	private Context context;
	private String pkgname;
	private int vcode;
	/**
	 * Set by the worker thread after the transfer; the installer starts and the app exits only
	 * when this is true.
	 */
	private boolean downloadSuccess = false;
	/**
	 * Set by the progress dialog's cancel button on the UI thread and polled by the download loop.
	 */
	private volatile boolean cancelled = false;
	private AlertDialog checkUpdateDialog;

	public BaseUpdateHelper(Context context) {
		this.context = context;
		pkgname = context.getPackageName();
		// The installed version code that update info is compared against.
		vcode = AppSystem.getVersionCode(context);
	}

	public String getPkgname() {
		return pkgname;
	}

	public int getVcode() {
		return vcode;
	}

	/**
	 *  生成负按钮文本内容
	 */
	public String genNegativeButtonText(final UpdateInfo updateInfo) {
		// For a forced update the negative button quits the app, because skipping is not allowed.
		return updateInfo.isForce() ? "退出应用" : "取消更新";
	}

	/**
	 * 生成点击确认按钮点击监听器
	 */
	public View.OnClickListener genPositiveViewClickListener(final UpdateInfo updateInfo) {
		return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();
                updateAPK(updateInfo);
            }
        };
	}
	/**
	 * 生成点击取消按钮监听器
	 */
	public View.OnClickListener genNegativeViewClickListener(final UpdateInfo updateInfo) {
		return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining a forced update broadcasts the exit action and finishes the activity,
                // so context has to be an Activity.
                if(updateInfo.isForce()) {
                    checkUpdateDialog.dismiss();

                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);

                    ((Activity) context).finish();
                }else {
                    checkUpdateDialog.dismiss();
                }
            }
        };
	}

	/**
	 * 生成点击确认按钮点击监听器
	 */
	public DialogInterface.OnClickListener genPositiveDialogClickListener(final UpdateInfo updateInfo) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				checkUpdateDialog.dismiss();
				updateAPK(updateInfo);
			}
		};
	}
	/**
	 * 生成点击取消按钮监听器
	 */
	public DialogInterface.OnClickListener genNegativeDialogClickListener(final UpdateInfo updateInfo) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(updateInfo.isForce()) {
					checkUpdateDialog.dismiss();

					Intent intent = new Intent();
					intent.setAction("com.neusoft.si.action.EXIT");
					context.sendBroadcast(intent);

					((Activity) context).finish();
				}else {
					checkUpdateDialog.dismiss();
				}
			}
		};
	}

	/**
	 * 检测升级回调处理
	 */
	public void onCheckUpdateSuccess(UpdateInfo updateInfo) {
		// Prompts only when the server code is strictly greater; for example, 7 installed against
		// 8 opens the dialog, while 7 against 7 shows the up-to-date toast.
		if (updateInfo.getVcode() > vcode) {
			checkUpdateDialog = buildCheckUpdateDialog(updateInfo);
			// Not cancelable, so a forced update cannot be dismissed with Back.
			checkUpdateDialog.setCancelable(false);
			checkUpdateDialog.show();
		} else {
			Toast.makeText(context,"已经是最新版本",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 检测升级失败回调
	 */
	public void onCheckUpdateFailure() {
		Toast.makeText(context,"检查更新失败，请检查您的网络连接",Toast.LENGTH_SHORT).show();
	}

	/**
	 * 构建升级检测弹窗
	 */
	public abstract AlertDialog buildCheckUpdateDialog(UpdateInfo updateInfo);
	/**
	 * 构建更新弹窗
	 */
	public abstract ProgressDialog buildUpdateDialog();

	/**
	 * 检测升级
	 */
	public abstract void checkUpdate();

	/**
	 * 更新APK
	 */
	public void updateAPK(final UpdateInfo updateInfo) {
		// Cleared on each call so a previous cancel does not stop the new download.
		cancelled = false;
		updateDialog = buildUpdateDialog();
		updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updateDialog.setTitle("下载更新包(KB)");
		updateDialog.setCancelable(false);
		updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelled = true;
				if(updateInfo.isForce()) {
					checkUpdateDialog.dismiss();

					Intent intent = new Intent();
					intent.setAction("com.neusoft.si.action.EXIT");
					context.sendBroadcast(intent);

					((Activity) context).finish();
				}else {
					checkUpdateDialog.dismiss();
				}
			}
		});
		updateDialog.show();

		new Thread(new Runnable() {

			@Override
			public void run() {
				// Prepares a Looper on the worker thread so the failure toasts can be created
				// there.
				Looper.prepare();
				// The APK always goes to one fixed name under the app's update path, so an older
				// copy is deleted first.
				File file = new File(AppSystem.getAppUpdatePath(context) + "update.apk");
				if (file.exists()) {
					file.delete();
				}

				try {
					OkHttpClient client = new OkHttpClient();
					Request request = new Request.Builder()
							.url(updateInfo.getUrl())
							.addHeader("Content-Type", "application/json")
							.build();

					Response response = client.newCall(request).execute();
					// Closes the response body and then raises an IOException, so a bad status is
					// handled by the common failure toast.
					if (!response.isSuccessful()) {
						response.body().close();
						throw new IOException("Unexpected code " + response.code());
					}
					InputStream is = response.body().byteStream();
					BufferedInputStream input = new BufferedInputStream(is);

					OutputStream output = new FileOutputStream(file);
					int count;
					byte data[] = new byte[1024];
					long getFileSize = 0;
					// The flag is checked before each read, so once cancel is set no further chunk
					// is read or written.
					while (!cancelled && (count = input.read(data)) != -1) {
						getFileSize += count;
						output.write(data, 0, count);
						// Values are in KB. For example, a size of 1,048,576 bytes sets the
						// maximum to 1024, and 262,144 bytes received shows 256.
						updateDialog.setMax(new Long(updateInfo.getSize() / 1024).intValue());
						updateDialog.setProgress(new Long(getFileSize / 1024).intValue());
					}
					output.flush();
					output.close();
					input.close();
					is.close();

					// True only when the loop ended at end of stream rather than on cancel.
					downloadSuccess = !cancelled;
				} catch (FileNotFoundException ex) {
					Toast.makeText(context,"更新失败，请检查您的网络连接",Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(context,"更新失败，请检查您的网络连接",Toast.LENGTH_SHORT).show();
				} finally {
					// Closes the progress dialog after success, cancel or error alike.
					if (updateDialog.isShowing()) {
						updateDialog.dismiss();
					}
				}

				// Opens the installer for the saved file through ACTION_VIEW with the
				// package-archive MIME type.
				if (downloadSuccess) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					context.startActivity(i);
				}

				// On success the app broadcasts the exit action and finishes the activity, leaving
				// the installer in front.
				if (downloadSuccess) {
					Intent intent = new Intent();
					intent.setAction("com.neusoft.si.action.EXIT");
					context.sendBroadcast(intent);

					((Activity) context).finish();
				} else if (!cancelled) {
					// Runs only after a failure that was not a cancel; the check dialog is shown
					// again on the UI thread so the user can retry.
					Toast.makeText(context,"更新失败，请检查您的网络连接",Toast.LENGTH_SHORT).show();
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							checkUpdateDialog.show();
						}
					});
				}

				// Enters the worker's message loop so the queued toasts can be shown; the call
				// blocks and does not return here.
				Looper.loop();
			}
		}).start();
	}
}

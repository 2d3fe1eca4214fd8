/*
 * Downloads an update APK and then installs it, or asks the user to install it. A static flag lets
 * only one download run at a time across all instances. startDownload takes that flag, shows the
 * full-screen progress dialog unless the download runs in the background, and runs an
 * ApkDownloadTask that writes the file off the main thread. When the task finishes it releases the
 * flag, checks the file, and hands it to a DialogDownloadListener. That listener installs at once,
 * or prompts on the top activity when the user chose background mode. The dialog's cancel and
 * background buttons change this instance's fields through CancelClickListener and
 * BackgroundClickListener.
 */
package com.dormevio.zhiyue.android.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.utils.ErrorReporter;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpException;

public class AppUpdater {

	/**
	 * Shared by every AppUpdater. It is set when a download slot is taken and cleared in
	 * ApkDownloadTask.onResult, so a second startDownload makes no new task while one is pending.
	 */
	static AtomicBoolean downloading = new AtomicBoolean(false);

	final Activity activity;

	final String url;

	final String title;

	final ZhiyueModel zhiyueModel;

	boolean inBackground;

	/**
	 * Fixed at construction as the opposite of background. Unlike inBackground, the hide button
	 * never changes it, and the task uses it to decide whether failure toasts appear.
	 */
	boolean foreground;

	boolean forceUpdate;

	final ZhiyueApplication zhiyueApplication;

	Dialog dialog;

	View dialogView;

	private ApkDownloadTask downloadTask;

	int progressMax = 1000;

	boolean canceled;

	RemoteViews notificationViews;

	public AppUpdater(String url, String title, boolean background, boolean forcedUpdate, Activity activity) {
		this.url = url;
		this.title = title;
		this.zhiyueApplication = (ZhiyueApplication) activity.getApplication();
		this.zhiyueModel = zhiyueApplication.getZhiyueModel();
		this.inBackground = background;
		this.foreground = !background;
		this.forceUpdate = forcedUpdate;
		this.canceled = false;
		this.activity = activity;

		notificationViews = new RemoteViews(zhiyueApplication.getApplicationContext().getPackageName(),
				R.layout.remote_view);
	}

	/**
	 * compareAndSet returns true only for the caller that flips the flag from false to true, so
	 * two callers racing here cannot both start a download.
	 */
	public boolean acquireDownloadSlot() {
		return downloading.compareAndSet(false, true);
	}

	/**
	 * If the slot is already held, this does nothing. The dialog must be built before the task
	 * because the task and listener capture dialog and dialogView when they are created; in
	 * background mode both stay null.
	 */
	public void startDownload(String appUpdateDir) {
		if (acquireDownloadSlot()) {
			if (!inBackground) {
				showDownloadDialog();
			}

			// Cancels any task this instance started earlier, so the field only ever refers to the
			// newest task.
			cancelDownload();
			downloadTask = new ApkDownloadTask(appUpdateDir, url, dialog, foreground, activity)
					.setListener(new DialogDownloadListener(canceled, inBackground, dialogView, activity, dialog,
							forceUpdate));
			downloadTask.execute();
		}
	}

	/**
	 * The preview layout's minimum size is set to the display's width and height so the dialog
	 * fills the screen. The cancel and delete buttons route to CancelClickListener and
	 * BackgroundClickListener.
	 */
	public void showDownloadDialog() {
		dialog = new Dialog(activity, R.style.common_dialog);
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialogView = activity.getLayoutInflater().inflate(R.layout.downloading_update, null);

		dialogView.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
		dialogView.findViewById(R.id.delete).setOnClickListener(new BackgroundClickListener(this));

		if (activity instanceof Activity) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			((LinearLayout) dialogView.findViewById(R.id.lay_preview))
					.setMinimumHeight(display.getHeight());
			((LinearLayout) dialogView.findViewById(R.id.lay_preview))
					.setMinimumWidth(display.getWidth());
		}
		dialog.setContentView(dialogView);

		// Touches outside the dialog don't close it, so the user has to choose cancel or
		// background.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void cancelDownload() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
	}

	public interface DownloadListener {
		void onProgress(int progress);

		void onComplete(File apkFile);
	}

	/**
	 * Carries the outcome from the background thread to onResult. Exceptions are stored here
	 * instead of thrown, so every failure reaches the reporting branch.
	 */
	private static class DownloadResult {
		boolean success;
		Exception exception;
		File apkFile;
	}

	/**
	 * Runs downloadApk on a worker thread, forwards progress values to the listener, and handles
	 * the result on the main thread. The listener must be set before execute, because
	 * reportProgress and the success path call it.
	 */
	static class ApkDownloadTask extends BaseAsyncTask<Void, Integer, DownloadResult> {

		final String apkDir;

		private String url;

		private ZhiyueModel zhiyueModel;

		int progress = 0;

		int totalSize = 0;

		DownloadListener listener;

		HttpUtils.ProgressCallback progressListener;

		private Dialog dialog;

		private boolean foreground;

		/**
		 * A weak reference, so a finished download doesn't keep a destroyed activity alive;
		 * failures are reported only while it is still reachable.
		 */
		private WeakReference<Activity> activityRef;

		public ApkDownloadTask(String apkDir, String url, Dialog dialog, boolean foreground, Activity activity) {
			progressListener = new DownloadProgressListener(this);
			zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
			this.apkDir = apkDir;
			this.url = url;
			this.dialog = dialog;
			this.foreground = foreground;
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		protected DownloadResult doInBackground(Void... params) throws HttpException, ApiException {
			return downloadApk(params);
		}

		@Override
		protected void onPostExecute(DownloadResult result) {
			onResult(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			reportProgress(values);
		}

		public ApkDownloadTask setListener(DownloadListener listener) {
			this.listener = listener;
			return this;
		}

		public void setDownloading(boolean downloading) {
			AppUpdater.downloading.set(downloading);
		}

		/**
		 * Passes only the first value of each progress update to the listener.
		 */
		protected void reportProgress(Integer... values) {
			listener.onProgress(values[0]);
		}

		/**
		 * Always writes to newest.apk in apkDir. success is true only when getStream returns true.
		 * If any step throws, the exception is stored and success stays false.
		 */
		protected DownloadResult downloadApk(Void... params) {
			File file = new File(apkDir);
			if (!file.exists()) {
				// mkdir creates a single level, so apkDir's parent must already exist.
				file.mkdir();
			}
			String apkFileName = apkDir + File.separator + "newest.apk";

			File apkFile = new File(apkFileName);

			// Deleting first means a partial file from an earlier run is never mistaken for the
			// new one.
			apkFile.delete();

			FileOutputStream fos = null;

			DownloadResult result = new DownloadResult();
			result.success = false;

			try {
				// A task cancelled before this point returns success false without creating the
				// file.
				if (!isCancelled()) {
					apkFile.createNewFile();
					fos = new FileOutputStream(apkFile);
					result.apkFile = apkFile;
					result.success = zhiyueModel.getStream(url, fos, progressListener);
				}
			} catch (IOException ex) {
				result.exception = ex;
			} catch (Exception e) {
				// This catch covers any runtime failure from getStream. The stream is still closed
				// in the finally block.
				result.exception = e;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return result;
		}

		@SuppressWarnings("deprecation")
		protected void onResult(DownloadResult result) {
			super.onPostExecute(result);

			// The slot is released before the outcome is checked, so both the success branch and
			// the failure branch let a later download start.
			setDownloading(false);
			if (result.success && listener != null && result.apkFile != null && !isCancelled()) {
				// The file must be within 1024 bytes of totalSize. For example, with totalSize
				// 5,000,000, a file of 4,998,976 bytes or more passes, and 4,000,000 gets the
				// incomplete-package toast. A size of 0 or less skips the check.
				long realSize = FileUtils.getSize(result.apkFile);

				// a file clearly smaller than the announced length is incomplete
				if (realSize <= 0 || realSize >= totalSize - 1024) {
					listener.onComplete(result.apkFile);
				} else {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					Activity curActivity = ActivityStack.getInstance().getTopActivity();
					if (foreground && curActivity != null) {
						ToastHelper.showToast(curActivity, "下载的安装包不完整，建议您重新下载");
					}
				}
			} else {
				// The message is the exception's text after a colon, for example "download apk
				// failed:timeout". It stays empty when no exception was stored.
				String errMsg = "";
				if (result.exception != null) {
					errMsg = ":" + result.exception.getMessage();
				}
				Activity activity;
				if ((activity = activityRef.get()) != null) {
					ErrorReporter.report(activity, "download apk failed" + errMsg);
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// The toast goes to whichever activity is on top now, not to the one that started
				// the download, and only in foreground mode.
				Activity curActivity = ActivityStack.getInstance().getTopActivity();
				if (foreground && curActivity != null) {
					ToastHelper.showToast(curActivity, "下载出现错误，请您重新下载");
				}
			}
		}
	}

	/**
	 * Keeps its own copies of the canceled, inBackground and forceUpdate values, taken when the
	 * task is created. Later changes to the AppUpdater fields are not seen here.
	 */
	static class DialogDownloadListener implements DownloadListener {

		private boolean canceled;

		private boolean inBackground;

		private View progressView;

		private Dialog dialog;

		private boolean forceUpdate;

		private WeakReference<Activity> activityRef;

		public DialogDownloadListener(boolean canceled, boolean inBackground, View progressView, Activity activity,
				Dialog dialog, boolean forceUpdate) {
			this.canceled = canceled;
			this.inBackground = inBackground;
			this.progressView = progressView;
			this.activityRef = new WeakReference<Activity>(activity);
			this.dialog = dialog;
			this.forceUpdate = forceUpdate;
		}

		final void installApk(File apkFile, Activity activity) {
			if (apkFile.exists()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
						"application/vnd.android.package-archive");
				activity.startActivity(intent);
			}
		}

		@Override
		public void onProgress(int progress) {
			try {
				// The text and the bar get the same raw value. Any failure, such as a null
				// progressView in background mode, is printed and ignored.
				if (!canceled && !inBackground) {
					((TextView) progressView.findViewById(R.id.text_percentage)).setText("" + progress);
					((ProgressBar) progressView.findViewById(R.id.progressBar1)).setProgress(progress);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onComplete(File apkFile) {
			Activity activity;
			// Does nothing once the starting activity has been collected. Any exception in the
			// install path is reported as "install fail".
			if ((activity = activityRef.get()) != null) {
				ErrorReporter.report(activity, "download success");
				try {
					if (!canceled) {
						if (!inBackground) {
							if (dialog != null) {
								dialog.dismiss();
								dialog = null;
							}
							installApk(apkFile, activity);
						} else {
							// In background mode the prompt appears on the current top activity,
							// while installation still uses the activity that started the
							// download.
							final Activity curActivity = ActivityStack.getInstance().getTopActivity();
							if (curActivity != null) {
								// A forced update shows two buttons, install or the
								// ActivityClickListener action. An optional update shows only an
								// install button.
								if (forceUpdate) {
									ClickDialog.showTwoButtonDialog(curActivity, curActivity.getLayoutInflater(),
											curActivity.getString(R.string.btn_update),
											curActivity.getString(R.string.perform_update_after_download_force),
											curActivity.getString(R.string.perform_update_btn),
											curActivity.getString(R.string.perform_exit_btn), false,
											new InstallClickListener(this, apkFile, activity),
											new ActivityClickListener(this, curActivity));
								} else {
									ClickDialog
											.showOneButtonDialog(curActivity, curActivity.getLayoutInflater(),
													curActivity.getString(R.string.btn_update),
													curActivity.getString(R.string.perform_update_after_download),
													curActivity.getString(R.string.perform_update_btn), false,
													new FileClickListener(this, apkFile, activity));
								}
							}
						}
					}
				} catch (Exception e) {
					ErrorReporter.report(activity, "install fail");
				}
			}
		}
	}
}

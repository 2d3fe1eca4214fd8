/*
 * Uploads one draft in the background through the callback's uploadOnce and tracks its status in
 * the DraftManager. It keeps a single status-bar notification, with tag "10001" and id 10001, in
 * step with that status. doInBackground checks the network, calls uploadOnce, retries once on
 * HttpException and turns every failure into a negative-code ActionMessage; applyResult treats a
 * non-negative code as success. Status codes 1, 2 and 3 (uploading, succeeded, failed) drive both
 * updateStatus and the notification's icon and text. onPostExecute may toast the message and
 * always calls onFinished, so callback must not be null.
 */
package com.dormevio.zhiyue.android.view.action;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.ErrorReporter;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.intent.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.intent.SplashIntents;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoCommentActivity;
import com.dormevio.zhiyue.android.view.controller.NoticeCountController;

import org.apache.http.HttpException;

public class DraftUploadTask extends BaseAsyncTask<Void, Void, Void> {

	ZhiyueModel zhiyueModel;
	Draft draft;
	Context context;
	DraftManager draftManager;
	private NotificationManager notificationManager;
	boolean copyText;
	String postText;

	/**
	 * Written by doInBackground and read by onPostExecute on the UI thread; doInBackground resets
	 * both before each upload attempt.
	 */
	boolean success = false;
	ActionMessage actionMessage = null;
	/**
	 * When true, this skips the uploading notification, the uploading mark and all failure
	 * handling; on success the status is still set to 2.
	 */
	boolean quiet = false;
	/**
	 * False for comment drafts, which turns showNotification into a no-op; only the main
	 * constructor sets it.
	 */
	boolean showNotification = true;
	DraftUploadCallback callback;
	private DeviceInfo systemManagers;
	/**
	 * Acts like quiet for notifications, the uploading mark and failure handling.
	 */
	boolean fromNotification;

	/**
	 * uploadOnce makes one upload attempt on the background thread and may be called twice per
	 * run; onFinished receives the final outcome on the UI thread.
	 */
	public interface DraftUploadCallback {
		public ActionMessage uploadOnce() throws HttpException,
				ApiException;
		public void onFinished(boolean success,
				ActionMessage actionMessage);
	}

	public DraftUploadTask(ZhiyueModel zhiyueModel, Draft draft,
						   Context context, DraftManager draftManager,
						   NotificationManager notificationManager, boolean copyText,
						   boolean quiet,
						    boolean fromNotification,
						   DeviceInfo systemManagers, DraftUploadCallback callback) {
		this.zhiyueModel = zhiyueModel;
		this.draft = draft;
		this.context = context;
		this.draftManager = draftManager;
		this.notificationManager = notificationManager;
		this.copyText = copyText;
		this.quiet = quiet;
		this.fromNotification = fromNotification;
		this.systemManagers = systemManagers;
		this.postText = draft.getPostText();
		this.callback = callback;
		this.showNotification = !(draft instanceof CommentDraft);
	}

	public DraftUploadTask(ZhiyueModel zhiyueModel, Draft draft,
						   Context context, DraftManager draftManager,
						   NotificationManager notificationManager, boolean copyText,
						   DeviceInfo systemManagers, DraftUploadCallback callback) {
		// Defaults quiet to false by delegating to the nine-argument constructor, which in turn
		// sets fromNotification to false.
		this(zhiyueModel, draft, context, draftManager, notificationManager,
				copyText, false, systemManagers, callback);
	}

	public DraftUploadTask(ZhiyueModel zhiyueModel, Draft draft,
						   Context context, DraftManager draftManager,
						   NotificationManager notificationManager, boolean copyText,
						   boolean quiet, DeviceInfo systemManagers,
						   DraftUploadCallback callback) {
		// Defaults fromNotification to false.
		this(zhiyueModel, draft, context, draftManager, notificationManager,
				copyText, quiet, false, systemManagers, callback);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A non-blank message is shown as a toast unless there is no context or the context is one
		// of the four listed activities; those activities get only the callback.
		if(actionMessage != null && StringUtils.isNotBlank(actionMessage.getMessage())){
			if(context == null || context instanceof ArticleForumNewActivity || context instanceof OrderCommentsActivity || context instanceof ArticleForumActivity || context instanceof VideoCommentActivity){
			}else{
				ToastHelper.showToast(context,actionMessage.getMessage(), Gravity.CENTER, 0, 0);
			}
		}
		callback.onFinished(success, actionMessage);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs before the upload, so it happens whatever the outcome is.
		if (copyText)
			ErrorReporter.reportCopyText(context, postText);
		// 清除上传通知
		notificationManager.cancel("10001", 10001);
		// 不是静默，不是从推送
		if (!quiet && !fromNotification) {
			// Shows the ongoing status-1 notification and marks the draft as uploading; this goes
			// straight to showNotification, so no UI broadcast is sent.
			showNotification(draft, 1, "");
			draftManager.markUploading(draft);
		}
		success = false;
		actionMessage = null;

		// 没有网络
		if (!systemManagers.isNetworkConnected()) {
			// With no connection, no upload is attempted and success stays false, so the failure
			// handling below runs with this reason.
			draft.setReason("无法连接到网络，请检查网络配置");
			actionMessage = new ActionMessage(-1, "无法连接到网络，请检查网络配置");
		} else {
			try {
				// 上传一次
				actionMessage = callback.uploadOnce();
			} catch (HttpException e1) {
				// 网络失败。重试，取结果
				try {

					// A single retry after a network failure; a second HttpException gives code -1
					// and an ApiException gives code -2.
					actionMessage = callback.uploadOnce();
				} catch (HttpException e) {
					e.printStackTrace();
					actionMessage = new ActionMessage(-1, "网络错误");
				} catch (ApiException e) {
					e.printStackTrace();
					actionMessage = new ActionMessage(-2, "数据错误");
				}
			} catch (ApiException e) {
				e.printStackTrace();
				// 服务端返回错误。打包成错误信息
				actionMessage = new ActionMessage(-2, "数据错误");
			} finally {
				// uploadOnce may return null, and this turns that case into a -1 failure before
				// applyResult runs.
				if (actionMessage == null) {
					actionMessage = new ActionMessage(-1, "上传失败");
				}
			}

			success = applyResult(actionMessage);
		}

		// On failure, unless the upload is quiet or was started from a notification, the reason is
		// reported, the status is set to 3, and the failed notification and a UI broadcast are
		// sent.
		if (!success) {
			if (!quiet) {
				if (!fromNotification) {
					ErrorReporter.reportUploadFailed(context, draft.getReason());
					draftManager.updateStatus(draft, 3);
					notifyProgress(draft, 3, "");
				}
			}
		}
		return null;
	}

	/**
	 * 将结果作用于数据中
	 * 
	 * @param actionMessage
	 * @return 上传结果是否成功
	 */
	private boolean applyResult(ActionMessage actionMessage) {
		// Example: code 0 sets status 2 and returns true; code -2 stores its message as the
		// draft's reason and returns false.
		if (actionMessage != null) {
			if (actionMessage.getCode() >= 0) {
				draftManager.updateStatus(draft, 2);
				ErrorReporter.reportUploadSuccess(context, postText);
				// The extra string is passed on, and in showNotification the value "1" selects the
				// notification_uploadsuccess_post_wait_verify text.
				if (!quiet && !fromNotification)
					notifyProgress(draft, 2,
							actionMessage.getExtra());
				return true;
			} else {
				draft.setReason(actionMessage.getMessage());
			}
		} else {
			draft.setReason("上传结果返回为空");
		}
		return false;
	}

	/**
	 * Used for the success and failure states; each call pairs the notification with a
	 * DraftIntents UI update broadcast.
	 */
	private void notifyProgress(Draft draft, int postStatusUploadingUploading,
			String extra) {
		showNotification(draft, postStatusUploadingUploading, extra);
		sendUploadBroadcast();
	}

	private void sendUploadBroadcast() {
		context.sendBroadcast(DraftIntents.createUiUpdateIntent());
	}

	// 状态：1 上传中，2 上传成功，3 上传失败
	void showNotification(Draft draft, int postStatusUploadingUploading,
			String extra) {
		// Comment drafts produce neither a notification nor a draft count update, because the
		// method returns before both.
		if (!showNotification)
			return;

		NotificationCompat.Builder builder = buildNotification(draft,
				postStatusUploadingUploading);

		String tip = "";
		// The failed count feeds both the content text and the draft count passed to
		// NoticeCountController at the end.
		int count = draftManager.getFailedCount();

		if (postStatusUploadingUploading == 3) {
			builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
			tip = context
					.getString(R.string.notification_upload_failed);
			if (StringUtils.isNotBlank(draft.getReason())) {
				tip += ":" + draft.getReason();
			}
			builder.setContentText(" " + count + " 条上传失败，点击进入草稿箱");
		} else if (postStatusUploadingUploading == 1) {
			builder.setSmallIcon(R.drawable.upload_gif3);
			tip = context
					.getString(R.string.notification_uploading_progress);
			builder.setContentText("正在上传：" + draft.viewPostText());
		} else if (postStatusUploadingUploading == 2) {
			builder.setSmallIcon(R.drawable.post_success);
			if (StringUtils.equals(extra, "1"))
				tip = context
						.getString(R.string.notification_uploadsuccess_post_wait_verify);
			else
				tip = context
						.getString(R.string.notification_uploadsuccess_post);
			// Example: with count 2 the text adds that 2 uploads still failed; with count 0 the
			// suffix is empty.
			builder.setContentText(" 1 条上传成功" + (count == 0 ? "" : "，仍有 "+count+" 条上传失败"));
			if (count == 0) {
				builder.setAutoCancel(true);
			}
		}
		builder.setWhen(System.currentTimeMillis());
		
		// The title and ticker are the draft's name followed by the status tip; for a failure with
		// a reason, the tip ends with ':' and that reason.
		String text = draft.name() + tip;
		
		builder.setContentTitle(text);
		builder.setTicker(text);
		Notification notification = builder.build();
		// The same tag and id are reused, so each status replaces the previous notification
		// instead of adding another.
		notificationManager.notify("10001", 10001, notification);
		
		NoticeCountController.updateCount(context, count, NoticeCountController.CountType.draft);
	}

	private NotificationCompat.Builder buildNotification(Draft draft,
			int postStatusUploadingUploading) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentText(draft.viewPostText());
		// Status 1 is ongoing so it can't be swiped away during the upload; the other states
		// cancel themselves when tapped.
		if (postStatusUploadingUploading == 1) {
			builder.setOngoing(true);
		} else {
			builder.setAutoCancel(true);
		}
		Intent intent = new Intent();
		// Only a failure opens the draft splash screen; the other states use an empty intent.
		if (postStatusUploadingUploading == 3) {
			intent = SplashIntents.createDraftSplashIntent(context, draft);
		}

		// Request code 10001 with FLAG_UPDATE_CURRENT makes each call update the same
		// PendingIntent instead of creating a new one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 10001,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		return builder;
	}

}

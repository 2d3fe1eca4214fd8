package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;

import org.apache.http.HttpException;

/**
 * Publishes a post with pictures or a short video in the background, one at a time: its media are
 * uploaded first, then the post goes to its column, as DraftUploadService does, with the
 * notification and draft-box handling of DraftUploadTask. isUploading is true while one runs;
 * stopService drops a running upload (its draft stays in the draft box).
 */
public class VideoDraftUploadService {

    /** True while an upload runs; editors refuse a second post meanwhile. */
    public static volatile boolean isUploading;

    private static DraftUploadTask running;

    /** message: what the post's share needs (its text, target, pictures, type); kept with the upload. */
    public static void start(Context context, Draft draft, Intent message, boolean copyText) {
        startUpload(context, draft, message, copyText);
    }

    public static synchronized void startUpload(Context context, Draft draft, Intent message, boolean copyText) {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final DraftUploadService.PostUploadCallback post = new DraftUploadService.PostUploadCallback(application, draft);
        isUploading = true;
        running = new DraftUploadTask(application.getZhiyueModel(), draft, context, application.getDraftManager(),
                notificationManager, copyText, application.getSystemManagers(),
                new DraftUploadTask.DraftUploadCallback() {
                    @Override
                    public ActionMessage uploadOnce() throws HttpException, ApiException {
                        return post.uploadOnce();
                    }

                    @Override
                    public void onFinished(boolean success, ActionMessage actionMessage) {
                        synchronized (VideoDraftUploadService.class) {
                            isUploading = false;
                            running = null;
                        }
                        post.onFinished(success, actionMessage);
                    }
                });
        running.execute();
    }

    public static synchronized void stopService(Context context) {
        if (running != null) {
            running.cancel(true);
            running = null;
        }
        isUploading = false;
    }
}

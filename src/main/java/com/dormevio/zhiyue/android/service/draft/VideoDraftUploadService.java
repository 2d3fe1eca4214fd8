/*
 * Runs one video or picture post at a time through DraftUploadTask. startUpload fills in the
 * draft's column, tag and location from the editor's Intent. It then gives the task a callback
 * whose upload step first sends local videos through the model's upload manager and only then
 * calls DraftUploadService.post. The static running task and isUploading change only under the
 * class lock, so startUpload, stopService and the task's finish do not interleave. On finish,
 * PostUploadCallback does the draft-box handling.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;

import org.apache.http.HttpException;

import java.io.File;
import java.util.List;

/**
 * Publishes a post with pictures or a short video in the background, one at a time: its media are
 * uploaded first (a video as it is, see uploadVideos), then the post goes to its column, as
 * DraftUploadService does, with the notification and draft-box handling of DraftUploadTask.
 * isUploading is true while one runs; stopService drops a running upload (its draft stays in the
 * draft box).
 */
public class VideoDraftUploadService {

    /** True while an upload runs; editors refuse a second post meanwhile. */
    public static volatile boolean isUploading;

    /**
     * The task started last, kept so that stopService can cancel it; null when none runs.
     */
    private static DraftUploadTask running;

    /**
     * message: the editor's extras; a help question ("type" Help) names its column ("clipId") and
     * tag ("targetId") there, a topic post ("type" Subject) its column ("targetId"); both give
     * their location ("address", "locationType").
     */
    public static void start(Context context, Draft draft, Intent message, boolean copyText) {
        startUpload(context, draft, message, copyText);
    }

    public static synchronized void startUpload(Context context, Draft draft, Intent message, boolean copyText) {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The help editor names the column ("clipId") and the question's tag ("targetId") only here;
        // the topic editor names its column "targetId".
        boolean help = message != null && "Help".equals(message.getStringExtra("type"));
        // A target already on the draft wins; the extras fill it in only when it is blank.
        if (message != null && StringUtils.isBlank(draft.getTargets())) {
            draft.setTargets(message.getStringExtra(help ? "clipId" : "targetId"));
        }
        // help is false when message is null, so message is read here only when it exists.
        final String tagId = help ? message.getStringExtra("targetId") : "";
        // The editor's location ("locationType" -1 for none, 1 for a place the user picked).
        final String address = message != null ? message.getStringExtra("address") : "";
        // Maps the extra onto post's flag: -1 or a missing extra gives 0, and 1 stays 1.
        final int locSelect = message != null ? Math.max(message.getIntExtra("locationType", -1), 0) : 0;
        final DraftUploadService.PostUploadCallback post = new DraftUploadService.PostUploadCallback(application, draft);
        isUploading = true;
        running = new DraftUploadTask(application.getZhiyueModel(), draft, context, application.getDraftManager(),
                notificationManager, copyText, application.getSystemManagers(),
                new DraftUploadTask.DraftUploadCallback() {
                    @Override
                    public ActionMessage uploadOnce() throws HttpException, ApiException {
                        // Videos go first; if one fails, its message is returned and neither the
                        // images nor the text are posted.
                        ActionMessage failed = uploadVideos(application.getZhiyueModel(), draft);
                        return failed != null ? failed : DraftUploadService.post(application.getZhiyueModel(), draft, tagId,
                                address, locSelect);
                    }

                    @Override
                    public void onFinished(boolean success, ActionMessage actionMessage) {
                        // Takes the class lock that startUpload and stopService hold, so these
                        // fields never change halfway through one of them.
                        synchronized (VideoDraftUploadService.class) {
                            isUploading = false;
                            running = null;
                        }
                        post.onFinished(success, actionMessage);
                    }
                });
        running.execute();
    }

    /**
     * Uploads each local video of the draft as it is (not as a picture) to the upload host, with a
     * token the server hands out, and puts the uploaded clip's key in its place, so the post sends
     * it as the video's id and a retry doesn't upload it again. Null when all went up; else the
     * failed upload's message.
     */
    static ActionMessage uploadVideos(ZhiyueModel model, Draft draft) throws HttpException, ApiException {
        List<ImageDraftImpl> images = draft.getImages();
        for (int i = 0; images != null && i < images.size(); i++) {
            ImageDraftImpl video = images.get(i);
            if (video == null || video.getType() != ImageDraftImpl.TYPE.VIDEO || !video.isLocal()) {
                continue;
            }
            // The separate video path is used in place of path when it is set.
            String path = video.getVideoPath() != null ? video.getVideoPath() : video.getPath();
            ActionMessage uploaded = model.getQiniuUploadManager().upload(path, (int) new File(path).length());
            // A null answer becomes code -1 with a fixed text; a non-zero code is returned as the
            // server sent it.
            if (uploaded == null || uploaded.getCode() != 0) {
                return uploaded != null ? uploaded : new ActionMessage(-1, "视频上传失败");
            }
            // The entry at index i is swapped for one built from the uploaded key, keeping the
            // video's width, height, duration, size and video type.
            images.set(i, new ImageDraftImpl(uploaded.getMessage(), 0, video.getWidth(), video.getHeight(),
                    uploaded.getMessage(), video.getDuration(), video.getSize(), ImageDraftImpl.TYPE.VIDEO, false,
                    video.getVideoType()));
        }
        return null;
    }

    public static synchronized void stopService(Context context) {
        if (running != null) {
            // Cancelling does not wait for the task, so isUploading is reset here directly rather
            // than left to the task's finish.
            running.cancel(true);
            running = null;
        }
        isUploading = false;
    }
}

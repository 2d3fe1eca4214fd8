/*
 * Uploads one picked file on a new plain thread for each upload call. runUpload reports progress 0
 * and sends the file through DraftSubmitter.uploadImages as a one-item list. It then reports 100
 * and calls onSuccess, or calls fail with the server's or the exception's message. All callbacks
 * run on that worker thread, so a callback that touches views must switch to the main thread
 * itself.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.io.File;
import java.util.Collections;

/**
 * Uploads one picked file (a video or other non-image media) off the main thread and tells its
 * callback the uploaded id and the file's name, or why it failed.
 */
public class DraftUploader {

    public interface Callback {
        void progress(String path, double percent);

        /** url: the uploaded file's id on the server; key: the file's name; extra: unused. */
        void onSuccess(String url, String key, String extra);

        void fail(String message);
    }

    final Activity activity;
    final ImageDraftImpl draft;
    final Callback callback;

    public DraftUploader(Activity activity, ImageDraftImpl draft, Callback callback) {
        this.activity = activity;
        this.draft = draft;
        this.callback = callback;
    }

    public void upload() {
        new Thread(new UploadRunnable(this)).start();
    }

    void runUpload() {
        callback.progress(draft.getPath(), 0);
        try {
            DraftSubmitter submitter = new DraftSubmitter();
            ActionMessage failed = submitter.uploadImages(ZhiyueApplication.getInstance().getZhiyueModel(),
                    Collections.singletonList(draft));
            if (failed != null) {
                // Both failure paths fall back to the same fixed text when there is no message.
                callback.fail(failed.getMessage() == null ? "上传失败" : failed.getMessage());
                return;
            }
            callback.progress(draft.getPath(), 100);
            // With one item, imageIds is just that item's id, with no separators.
            callback.onSuccess(submitter.imageIds, new File(draft.getPath()).getName(), "");
        } catch (Exception e) {
            // Any exception, including the checked HttpException and ApiException, is turned into
            // fail, so nothing escapes the worker thread.
            callback.fail(e.getMessage() == null ? "上传失败" : e.getMessage());
        }
    }

    static class UploadRunnable implements Runnable {
        final DraftUploader uploader;

        UploadRunnable(DraftUploader uploader) {
            this.uploader = uploader;
        }

        @Override
        public void run() {
            uploader.runUpload();
        }
    }
}

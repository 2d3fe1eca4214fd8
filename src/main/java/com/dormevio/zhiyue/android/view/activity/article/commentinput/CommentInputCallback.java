/*
 * Receives the input view's two submit events and turns them into comment uploads through the
 * controller. A finished recording stores the file name, duration and text on the controller and
 * switches to audio mode before calling sendAudioComment, which builds its draft from those
 * fields. Submitted text passes the same login, readiness and restriction checks, and then a text
 * draft for the current target is queued in a DraftUploadTask. The task reports back through a
 * TextCommentUploadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.app.NotificationManager;
import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class CommentInputCallback implements CommentInputView.InputCallback {
    final CommentInputViewController controller;

    CommentInputCallback(CommentInputViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onRecordComplete(String fileName, long duration, String text) {
        // These fields must be set before sendAudioComment runs, because it reads them to build
        // the draft.
        controller.audioFile = fileName;
        controller.duration = duration;
        controller.text = text;
        controller.inputMode = 1;
        controller.sendAudioComment();
    }

    @Override
    public void onTextSubmitted(String text) {
        controller.inputMode = 0;
        if (controller.ensureLoggedIn()) {
            if (controller.readyCallback != null && !controller.readyCallback.isReady())
                return;
            if (!ShareDispatcher.isUserRestricted(controller.zhiyueModel.getUser(), controller.activity)) {
                TextCommentDraft draft = new TextCommentDraft(
                        System.currentTimeMillis(),
                        controller.currentTarget.articleId,
                        controller.currentTarget.articleItemId,
                        controller.currentTarget.commentId,
                        text, false, 0, controller.commentType);
                draft.setEntry(controller.getEntry());
                ZhiyueApplication app = (ZhiyueApplication) controller.activity.getApplicationContext();
                new DraftUploadTask(
                        controller.zhiyueModel,
                        draft,
                        controller.activity,
                        app.getDraftManager(),
                        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE),
                        false, app.getDraftUploadConfig(), new TextCommentUploadCallback(this, draft)
                ).execute();
            }
        }

        // This is reached after a failed login or restriction check as well, but not after the
        // early return when the ready callback declines.
        controller.setVisible(false);
        controller.currentTarget = controller.articleTarget;
    }
}

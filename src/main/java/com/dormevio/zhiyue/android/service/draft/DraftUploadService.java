/*
 * Starts a background post of a draft and supplies the work that DraftUploadTask runs. post
 * uploads the images through a new DraftSubmitter, then calls postArticle with the joined image
 * ids, the draft's targets and the fields that only some draft kinds have. When the task finishes,
 * PostUploadCallback clears isUploading, then either removes a published draft from the draft box
 * and the status map or puts a failed one back at the front of its kind, and saves the box.
 * VideoDraftUploadService reuses both post and the callback.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;
import com.dormevio.zhiyue.android.view.activity.intent.DraftIntents;

import org.apache.http.HttpException;

import java.io.IOException;

/**
 * Publishes a kept draft in the background: its images are uploaded first, then the post goes to
 * the draft's column (its targets). DraftUploadTask drives the notification, the stored status and
 * the broadcast; a published draft leaves the draft box, a failed one stays in it with its reason.
 */
public class DraftUploadService {

    /** True while a draft upload runs; editors refuse a second submit meanwhile. */
    public static volatile boolean isUploading;

    public static void upload(Context context, Draft draft, boolean copyText) {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Set before the task starts so that an editor checking right after this call already sees
        // a running upload; only onFinished clears it.
        isUploading = true;
        new DraftUploadTask(application.getZhiyueModel(), draft, context, application.getDraftManager(),
                notificationManager, copyText, application.getSystemManagers(),
                new PostUploadCallback(application, draft)).execute();
    }

    /** Posts one draft: images, then the text with their ids. */
    static ActionMessage post(ZhiyueModel model, Draft draft) throws HttpException, ApiException {
        // The shorter overloads only fill in defaults: an empty tag id, an empty address and
        // location flag 0.
        return post(model, draft, "");
    }

    /** The same, filed under tagId (a help question's tag). */
    static ActionMessage post(ZhiyueModel model, Draft draft, String tagId) throws HttpException, ApiException {
        return post(model, draft, tagId, "", 0);
    }

    /**
     * The same, with the editor's location: its address and locSelect (1 for a place the user
     * picked, 0 for the current one or none).
     */
    static ActionMessage post(ZhiyueModel model, Draft draft, String tagId, String address, int locSelect)
            throws HttpException, ApiException {
        DraftSubmitter submitter = new DraftSubmitter();
        // Stops at the first failed image, so the text is not posted and the server's or
        // uploader's message goes back to the task.
        ActionMessage failed = submitter.uploadImages(model, draft.getImages());
        if (failed != null) {
            return failed;
        }
        String title = "";
        String issueId = "";
        String atUserIds = "";
        // Only tougao drafts carry a title, issue id and @-user ids, and article post drafts only
        // a title; every other kind posts these as empty.
        if (draft instanceof TougaoDraft) {
            TougaoDraft tougao = (TougaoDraft) draft;
            title = tougao.getTitle();
            issueId = tougao.getIssueId();
            atUserIds = tougao.getAtUserIds();
        } else if (draft instanceof ArticlePostDraft) {
            title = ((ArticlePostDraft) draft).getTitle();
        }
        // ZhiyueApi.postArticle hands its arguments to postArticleParams in that method's order:
        // text, image ids, clip id, title, note, image, target, (tag info id), card, tag id, entry,
        // issue id, address, link url, sort id, location flag, video type, @-user ids.
        return model.getApi().postArticle(nonNull(draft.getPostText()), submitter.uploadedImages, nonNull(draft.getTargets()),
                nonNull(title), "", "", "", "", 0, nonNull(tagId), nonNull(draft.getEntry()), nonNull(issueId), nonNull(address),
                "", "", locSelect, "", nonNull(atUserIds));
    }

    /**
     * Every string argument passes through here, so a missing value is sent as empty text and
     * never as null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static class PostUploadCallback implements DraftUploadTask.DraftUploadCallback {
        final ZhiyueApplication application;
        final Draft draft;

        PostUploadCallback(ZhiyueApplication application, Draft draft) {
            this.application = application;
            this.draft = draft;
        }

        @Override
        public ActionMessage uploadOnce() throws HttpException, ApiException {
            return post(application.getZhiyueModel(), draft);
        }

        @Override
        public void onFinished(boolean success, ActionMessage actionMessage) {
            isUploading = false;
            DraftService drafts = application.getDraftService();
            // removeDraft and addDraft refuse kinds the box does not keep, so such a draft is
            // neither removed nor stored. On failure addDraft replaces any entry with the same id.
            if (success) {
                drafts.removeDraft(draft);
                application.getDraftManager().remove(draft);
            } else {
                drafts.addDraft(draft);
            }
            // A failed save is only logged; the in-memory box keeps the change and the next save
            // writes it.
            try {
                drafts.save();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The task's own broadcast came before the box changed: open draft boxes redraw now.
            application.sendBroadcast(DraftIntents.createUiUpdateIntent());
        }
    }
}

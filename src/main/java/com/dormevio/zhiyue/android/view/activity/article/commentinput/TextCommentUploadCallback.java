/*
 * Performs one upload of a text comment draft for the draft upload task and reports back through
 * the controller's action callback. uploadOnce sends the draft's article, item and comment ids,
 * text, share flag, comment type and entry, plus the controller's area id as it stands at upload
 * time. It returns the model's ActionMessage unchanged. Unlike the audio callback, onFinished
 * shows no reward dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;

import org.apache.http.HttpException;

class TextCommentUploadCallback implements DraftUploadTask.DraftUploadCallback {
    final TextCommentDraft draft;
    final CommentInputCallback parent;

    TextCommentUploadCallback(CommentInputCallback callback, TextCommentDraft draft) {
        this.parent = callback;
        this.draft = draft;
    }

    @Override
    public void onFinished(boolean isSuccess, ActionMessage message) {
        if (parent.controller.actionCallback != null) {
            parent.controller.actionCallback.onResult(message, isSuccess);
        }
    }

    @Override
    public ActionMessage uploadOnce() throws HttpException, ApiException {
        return parent.controller.zhiyueModel.commentArticle(
                draft.getArticleId(),
                draft.getArticleItemId(),
                draft.getCommentId(),
                draft.getPostText(),
                draft.isShare(), "", draft.getCommentType(), parent.controller.areaId, draft.getEntry());
    }
}

/*
 * Performs one upload attempt of a recorded audio comment for the draft upload task, and reports
 * the outcome to the comment input controller. uploadOnce sends the draft's audio file, comment
 * type, duration, ids, text and entry, along with the controller's current area id, through the
 * model. It wraps the returned comment in an ActionMessage with code 0, or code -1 when the model
 * returns null. onFinished passes the result to the controller's action callback, if one is set,
 * and shows a reward dialog when the message has both text and a reward.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;

import org.apache.http.HttpException;

class AudioCommentUploadCallback implements DraftUploadTask.DraftUploadCallback {
    final AudioCommentDraft draft;
    final CommentInputViewController controller;

    AudioCommentUploadCallback(CommentInputViewController controller, AudioCommentDraft draft) {
        this.controller = controller;
        this.draft = draft;
    }

    @Override
    public void onFinished(boolean isSuccess, ActionMessage message) {
        if (controller.actionCallback != null) {
            controller.actionCallback.onResult(message, isSuccess);
        }

        if (message.getMessage() != null && message.getReward() != null) {
            controller.showReward(message.getReward());
        }

    }

    @Override
    public ActionMessage uploadOnce() throws HttpException, ApiException {
        ArticleComment articleComment = controller.zhiyueModel.uploadAudio(draft.getAudioFile(), draft.getCommentType(),
                draft.getDuration(), draft.getArticleId(), draft.getCommentId(), draft.getPostText(), controller
                        .areaId, draft.getEntry());
        final ActionMessage actionMessage;
        if (articleComment == null) {
            actionMessage = new ActionMessage(-1, "上传失败");
        } else {
            actionMessage = new ActionMessage(0, "上传成功", articleComment.getReward());
            actionMessage.setArticleComment(articleComment);
            try {
                // The comment is also serialized to JSON as the message extra. If serialization
                // throws, the extra is left unset but the success code stays.
                actionMessage.setExtra(JsonWriter.toJson(articleComment));
            } catch (Exception e) {
            }
        }
        return actionMessage;
    }
}

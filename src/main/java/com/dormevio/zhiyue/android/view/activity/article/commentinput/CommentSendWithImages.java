/*
 * Upload callback for sending a comment draft that may carry images. It follows the same finish
 * path as the text-only sender and also lowers the parent's pending count. The comment is posted
 * through the grab endpoint when the grab view is visible. The area id comes from the parent
 * rather than the draft. A reward is shown only when the result has both a message and a reward.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftSubmitter;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import org.apache.http.HttpException;

class CommentSendWithImages implements DraftUploadTask.DraftUploadCallback {

    final ArticleCommentSender parent;
    final TextImageCommentDraft draft;

    CommentSendWithImages(ArticleCommentSender parent, TextImageCommentDraft draft) {
        this.parent = parent;
        this.draft = draft;
    }

    @Override
    public void onFinished(boolean isSuccess, ActionMessage actionMessage) {
        // The count drops once for each finished callback, whatever the outcome, and before any of
        // the UI is touched.
        parent.pendingCount--;

        ((CommentViewHolder) parent.commentHolder).setSendEnabled(true);
        if (parent.progressView != null) {
            parent.progressView.setVisibility(View.INVISIBLE);
        }
        ((CommentViewHolder) parent.commentHolder).onSendResult(isSuccess);
        if (isSuccess) {
            parent.imagePicker.setEdited(false);
            if (((CommentViewHolder) parent.commentHolder).draftSaver != null
                    && StringUtils.equals(((CommentViewHolder) parent.commentHolder).replyTarget.commentId, "0"))
                ((CommentViewHolder) parent.commentHolder).draftSaver.saveText("");

            // The refresh ids are chosen as in the text-only sender: the holder's own ids in the
            // VIP message center, otherwise its source ids.
            if (parent.activity instanceof VipMessageCenterActivity) {
                parent.refreshComments(parent.commentHolder.commentSource, parent.commentHolder.getArticleId(), parent.commentHolder.getCommentId());
            } else {
                parent.refreshComments(parent.commentHolder.commentSource, parent.commentHolder.sourceArticleId, parent.commentHolder.sourceCommentId);
            }
            // Both checks must pass; a result with a reward but no message shows no reward.
            if (actionMessage.getMessage() != null && actionMessage.getReward() != null) {
                parent.showReward(actionMessage.getReward());
            }
        }

        if (parent.sendListener != null)
            parent.sendListener.onSendFinished(actionMessage, isSuccess);
    }

    @Override
    public ActionMessage uploadOnce() throws HttpException, ApiException {
        DraftSubmitter ds = new DraftSubmitter();
        ActionMessage actionMessage = ds.uploadImages(parent.zhiyueModel, draft.getImages());
        // When the grab view exists and is visible, only the draft's article id goes to
        // commentGrab, so the draft text and ds.uploadedImages are not sent by that call.
        // Otherwise commentArticle is called with parent.getAreaId() instead of the draft's area
        // id.
        if (actionMessage == null) {
            // 接龙评论则使用接龙评论接口
            if (((CommentViewHolder) parent.commentHolder).grabView != null &&
                    ((CommentViewHolder) parent.commentHolder).grabView.getVisibility() == View.VISIBLE)
                actionMessage = parent.zhiyueModel.commentGrab(draft.getArticleId());
            else
                actionMessage = parent.zhiyueModel.commentArticle(draft
                                .getArticleId(), draft.getArticleItemId(),
                        draft.getCommentId(), draft.getPostText(), false, ds.uploadedImages,
                        draft.getCommentType(), parent.getAreaId(),
                        draft.getEntry(), draft.getAtUserIds());
        }
        return actionMessage;
    }
}

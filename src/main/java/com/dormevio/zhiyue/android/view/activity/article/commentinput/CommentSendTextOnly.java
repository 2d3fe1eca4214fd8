/*
 * Upload callback for sending a comment draft. uploadOnce does the network work: it uploads the
 * draft's images and then posts the comment. onFinished restores the input controls and, on
 * success, clears the picker's edited flag, may blank the saved draft text, refreshes the comments
 * and may show a reward. The parent sender holds the shared state: the view holder, progress view,
 * image picker, model, activity and send listener.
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

class CommentSendTextOnly implements DraftUploadTask.DraftUploadCallback {

    final ArticleCommentSender parent;
    final TextImageCommentDraft draft;

    CommentSendTextOnly(ArticleCommentSender parent, TextImageCommentDraft draft) {
        this.parent = parent;
        this.draft = draft;
    }

    @Override
    public void onFinished(boolean isSuccess, ActionMessage actionMessage) {
        ((CommentViewHolder) parent.commentHolder).setSendEnabled(true);
        if (parent.progressView != null) {
            parent.progressView.setVisibility(View.INVISIBLE);
        }
        ((CommentViewHolder) parent.commentHolder).onSendResult(isSuccess);
        if (isSuccess) {
            parent.imagePicker.setEdited(false);
            // The saved draft text is blanked only when a draft saver exists and the reply
            // target's comment id equals "0"; for any other target the draft is left untouched
            // here.
            if (((CommentViewHolder) parent.commentHolder).draftSaver != null
                    && StringUtils.equals(((CommentViewHolder) parent.commentHolder).replyTarget.commentId, "0"))
                ((CommentViewHolder) parent.commentHolder).draftSaver.saveText("");  //清空草稿

            // Inside the VIP message center the holder's own article and comment ids drive the
            // refresh; any other activity uses its source article and comment ids.
            if (parent.activity instanceof VipMessageCenterActivity) {
                parent.refreshComments(parent.commentHolder.commentSource, parent.commentHolder.getArticleId(), parent.commentHolder.getCommentId());
            } else {
                parent.refreshComments(parent.commentHolder.commentSource, parent.commentHolder.sourceArticleId, parent.commentHolder.sourceCommentId);
            }
            // A reward is shown only when the returned message carries one.
            if (actionMessage.getReward() != null) {
                parent.showReward(actionMessage.getReward());
            }
        }

        // The send listener hears the outcome on failure as well as on success.
        if (parent.sendListener != null)
            parent.sendListener.onSendFinished(actionMessage, isSuccess);

    }

    @Override
    public ActionMessage uploadOnce() throws HttpException, ApiException {
        DraftSubmitter ds = new DraftSubmitter();
        ActionMessage actionMessage = ds.uploadImages(parent.zhiyueModel, draft.getImages());
        // A non-null result from uploadImages is returned as it is and no comment is posted. The
        // comment is posted only when uploadImages returns null, using ds.uploadedImages and the
        // area id stored in the draft.
        if (actionMessage == null) {
            actionMessage = parent.zhiyueModel.commentArticle(draft
                            .getArticleId(), draft.getArticleItemId(),
                    draft.getCommentId(), draft.getPostText(), false, ds.uploadedImages,
                    draft.getCommentType(), draft.getAreaId(),
                    draft.getEntry(), draft.getAtUserIds());
        }
        return actionMessage;
    }
}

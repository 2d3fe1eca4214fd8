package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.ArticleCommentSender;

/**
 * An answer was sent: on success the page counts as commented, the input closes and the answers load again.
 */
class CommentCallback implements ArticleCommentSender.SendListener {
    final ArticleQuestionAnswersActivity activity;

    CommentCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendFinished(ActionMessage actionMessage, boolean isSuccess) {
        if (isSuccess) {
            activity.commented = true;
            activity.needsSaveDraft = false;
            activity.replyCommentId = "0";
            activity.setFooterVisible(false);
            activity.loadComments();
        }
    }
}

/*
 * Handles the end of an answer send on the question screen and resets its reply and draft state
 * when the send succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.ArticleCommentSender;

/**
 * An answer was sent: its notice goes; on success the page counts as commented, the input closes and the answers load again.
 */
class CommentCallback implements ArticleCommentSender.SendListener {
    final ArticleQuestionAnswersActivity activity;

    CommentCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendFinished(ActionMessage actionMessage, boolean isSuccess) {
        // The send is over: its notice ("评论已提交") goes.
        View notice = activity.findViewById(R.id.tv_afn_toast);
        if (notice != null) {
            notice.setVisibility(View.GONE);
        }
        if (isSuccess) {
            activity.commented = true;
            // The sent text no longer counts as unsent, so closing the screen keeps no draft of
            // it.
            activity.needsSaveDraft = false;
            // Reset to "0" after every successful send, whichever comment was being replied to.
            activity.replyCommentId = "0";
            activity.setFooterVisible(false);
            // Reloads the list; the new page arrives through CommentLoadCallback.
            activity.loadComments();
        }
    }
}

/*
 * Reacts to actions in the comment list panel. Replying to a comment points the comment manager
 * and input at that comment with a "回复 name：" hint. Writing a new comment opens the input and
 * keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentInputViewController;

class VideoReplyCallback implements CommentListView.CommentPanelListener {
    final VideoReplyClickListener reply;

    VideoReplyCallback(VideoReplyClickListener reply) {
        this.reply = reply;
    }

    @Override
    public void onReplyComment(ArticleComment articleComment) {
        final String commentId = articleComment.getId();
        String replyName = articleComment.getUser().getName();
        // Names longer than 10 characters are cut to 10 and followed by "..". For example, a
        // 12-character name ABCDEFGHIJKL becomes "回复 ABCDEFGHIJ..：". Names of 10 characters or
        // fewer are kept whole.
        String replyTip = "回复 "
                + (replyName.length() > 10 ? replyName.substring(0,
                10) + ".." : replyName) + "：";

        // Media buttons are hidden while replying, so only text input is offered.
        reply.activity.voiceRecordController.hideMediaButtons();

        // The comment id is stored both in the comment manager and in replyTargetId. Both are
        // overwritten by each new reply.
        reply.activity.commentManager.setItemId(commentId);
        reply.activity.replyTargetId = commentId;
        // The target combines the hint, the article id, the replied comment's id and the article's
        // item id. The same object sets the input hint and starts the reply in the manager.
        final CommentInputViewController.CommentTarget commentTarget = new CommentInputViewController.CommentTarget(
                replyTip, reply.activity.articleBvo.getId(),
                commentId, reply.activity.articleBvo.getItemId());

        reply.activity.voiceRecordController.setReplyHint(commentTarget.getReplyMeta());
        reply.activity.commentManager.beginReply(commentTarget);
        reply.activity.commentLayout.setVisibility(View.VISIBLE);
        reply.activity.footerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onWriteCommentClicked() {
        // Unlike onReplyComment, this path does not reset the reply target. It only opens the
        // input, toggles the keyboard and focuses the R.id.text field.
        reply.activity.commentLayout.setVisibility(View.VISIBLE);
        reply.activity.footerView.setVisibility(View.VISIBLE);
        EditText mCommentText = (EditText) reply.activity.footerView
                .findViewById(R.id.text);
        ((InputMethodManager) mCommentText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        mCommentText.requestFocus();
    }
}

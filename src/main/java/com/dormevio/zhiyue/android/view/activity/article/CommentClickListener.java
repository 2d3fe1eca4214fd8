/*
 * Records the comment click on the forum screen, then opens the comment screen. The hot comments,
 * the user's and the article's stats, the ids and a request code are passed along.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.CommentJumper;

/**
 * The link footer's comment button: counts the click, then opens the article's comments.
 */
class CommentClickListener implements View.OnClickListener {
    /**
     * Request code handed to CommentJumper for the comment screen it starts.
     */
    static final int REQUEST_COMMENTS = 31;

    final ArticleForumActivity activity;

    CommentClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before the jump, so the click is counted before the new screen opens.
        activity.onCommentClick();
        CommentJumper.startComment(activity, activity.hotComments, activity.article.getUserStat(),
                activity.article.getId(), activity.article.getItemId(), activity.article.getStat(), false,
                REQUEST_COMMENTS);
    }
}

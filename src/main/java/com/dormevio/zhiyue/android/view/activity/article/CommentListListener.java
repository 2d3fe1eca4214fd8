/*
 * Connects the comment controller's pull-down refresh to the question screen's loadComments, the
 * same reload that follows a successful answer send.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment.ArticleCommentController;

/**
 * The list of answers was pulled down: the answers load again.
 */
class CommentListListener implements ArticleCommentController.RefreshCallback {
    final ArticleQuestionAnswersActivity activity;

    CommentListListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadComments();
    }
}

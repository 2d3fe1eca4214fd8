/*
 * Opens the answer input through sendComment, and does nothing when the screen is finishing or has
 * no comment input view by the time it runs.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Opened to comment first: the answer input opens.
 */
class RelayCommentTask implements Runnable {
    final ArticleQuestionAnswersActivity activity;

    RelayCommentTask(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.commentInputView != null) {
            activity.sendComment();
        }
    }
}

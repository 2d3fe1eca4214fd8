/*
 * Routes the article host's retry callback on the question screen to loadComments, the same reload
 * the sort button starts.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Loading failed and the user retries: the answers load again.
 */
class RetryLoadListener implements ArticleHost.ArticleRetryCallback {
    final ArticleQuestionAnswersActivity activity;

    RetryLoadListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadComments();
    }
}

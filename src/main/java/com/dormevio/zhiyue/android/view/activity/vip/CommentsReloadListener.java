/*
 * Retry handler that requests the first comments page again after a failed load.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;

/** A tap on the load-failed view loads the first page again. */
class CommentsReloadListener implements ArticleHost.ArticleRetryCallback {
    final OtherProfileCommentsActivity activity;

    CommentsReloadListener(OtherProfileCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // Same first-page request as onRefresh, except that the third argument is always true
        // here.
        activity.loadComments("", CommentsLoadListener.TYPE, true, false);
    }
}

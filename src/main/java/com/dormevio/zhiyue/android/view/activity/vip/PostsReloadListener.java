/*
 * Retry for the posts screen: onRetry asks loadPosts for the first page with the third flag true.
 * This is the same call PostsLoadListener makes for onRefresh(false).
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;

/** A tap on the load-failed view loads the first page again. */
class PostsReloadListener implements ArticleHost.ArticleRetryCallback {
    final OtherProfilePostsActivity activity;

    PostsReloadListener(OtherProfilePostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadPosts("", activity.TYPE, true, false);
    }
}

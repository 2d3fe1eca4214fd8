/*
 * Routes the article host's retry callback to the hot articles screen, calling the same load
 * method the refresh action calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/** A tap on the "load failed" area: the first page again. */
class HotArticlesRetryAction implements ArticleHost.ArticleRetryCallback {
    final HotArticlesActivity activity;

    HotArticlesRetryAction(HotArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.load();
    }
}

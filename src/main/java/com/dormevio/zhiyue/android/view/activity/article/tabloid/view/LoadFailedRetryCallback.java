/*
 * Retry callback of the load-failed view that reloads the current issue using the activity's
 * tabloidId.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;

class LoadFailedRetryCallback implements ArticleHost.ArticleRetryCallback {
    final TabloidEarlyArticlesActivity activity;

    LoadFailedRetryCallback(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadTabloid(activity.tabloidId);
        // The failed view stays visible while the reload runs; TabloidDetailCallback sets it GONE
        // on success.
        activity.loadFailedView.setVisibility(View.VISIBLE, true);
    }
}

/*
 * Retry callback for the article host: it asks the activity to reload the detail for its
 * tabloidId, then sets the failure host visible, passing true as the second argument.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;

class TabloidRetryListener implements ArticleHost.ArticleRetryCallback {
    final TabloidListActivity activity;

    TabloidRetryListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onRetry() {
        this.activity.loadTabloidDetail(this.activity.tabloidId);
        this.activity.loadFailedHost.setVisibility(View.VISIBLE, true);
    }
}

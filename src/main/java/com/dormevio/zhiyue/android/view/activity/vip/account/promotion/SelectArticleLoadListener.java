/*
 * Retry hook for the article picker that responds to ArticleHost's retry by calling the activity's
 * initAdapter again.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;

class SelectArticleLoadListener implements ArticleHost.ArticleRetryCallback {
    final MyRedPackageSelectArticleActivity activity;

    SelectArticleLoadListener(MyRedPackageSelectArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.initAdapter();
    }
}

/*
 * Listens to the article share cache for the question screen. A published share of this article
 * adds one to its share count, a deleted one is cleared from the share manager by article id, and
 * failures are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.Article2;
import com.dormevio.zhiyue.android.utils.share.ArticleCache;

/**
 * Shares of the question that went out: a published one counts, a deleted one is dropped from the cache.
 */
class ShareSnsListener implements ArticleCache.ArticleListener {
    final ArticleQuestionAnswersActivity activity;

    ShareSnsListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublished(Article2 a) {
        // Cache events for other articles fail this id check; the share count only changes when a
        // stat object exists.
        if (activity.article != null && StringUtils.equals(a.getArticleId(), activity.article.getId())
                && activity.article.getStat() != null) {
            activity.article.getStat().setShareCount(activity.article.getStat().getShareCount() + 1);
        }
    }

    @Override
    public void onFailed(Article2 a) {
    }

    @Override
    public void onDeleted(Article2 a) {
        activity.shareSNSManager.clear(a.getArticleId());
    }
}

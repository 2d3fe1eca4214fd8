/*
 * Passes the result of an article query to ArticleActionHelper when it succeeded, and otherwise
 * asks the empty-article screen for a toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Opens the article fetched by id for RetryClickListener as a normal article; a failed or empty
 * load shows the same error toast as a missing id.
 */
class RetryArticleCallback implements QueryTask.QueryCallback<Article> {
    final TabloidArticleEmptyActivity activity;
    final ArticleActionHelper helper;

    RetryArticleCallback(TabloidArticleEmptyActivity activity, ArticleActionHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void handle(Exception e, Article article, int what) {
        // Both a missing exception and a non-null article are needed; the request code in what is
        // never read.
        if (e == null && article != null) {
            helper.openArticle(article);
        } else {
            activity.showToast("数据错误");
        }
    }

    /**
     * Nothing is shown when the query starts.
     */
    @Override
    public void onBegin() {
    }
}

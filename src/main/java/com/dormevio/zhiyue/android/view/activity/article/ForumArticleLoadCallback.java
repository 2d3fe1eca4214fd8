/*
 * Puts the server's full article on the forum screen through setArticle, or shows the error.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The article's detail from the server. A failure keeps what the feed handed over on screen and
 * only tells the user.
 */
class ForumArticleLoadCallback implements QueryTask.QueryCallback<Article> {
    final ArticleForumActivity activity;

    ForumArticleLoadCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Article result, int resultCount) {
        // Returns early on a closing screen, so neither the toast nor setArticle runs.
        if (activity.isFinishing()) {
            return;
        }
        if (e != null) {
            ToastHelper.showErrorToast(activity, e);
        } else if (result != null) {
            activity.setArticle(result);
        }
    }
}

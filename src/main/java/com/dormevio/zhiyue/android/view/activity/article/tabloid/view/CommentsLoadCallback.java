/*
 * Casts the query result to ArticleComments and applies it to the activity. It ends both the
 * refresh and load-more indicators and shows a toast on failure. When items arrive, it replaces
 * the adapter's data and the next cursor. Only on the first load does it bind the comments,
 * optionally schedule a scroll, and clear firstLoad; onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * Receives the first page of comments (on opening or a refresh) for the article detail screen and
 * puts it in the list's place; later pages go through LoadCommentsCallback.
 */
class CommentsLoadCallback implements QueryTask.QueryCallback {
    final TabloidArticleDetailActivity activity;

    CommentsLoadCallback(final TabloidArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(final Exception exception, final Object data, final int totalCount) {
        // The cast throws ClassCastException if the task delivers anything other than
        // ArticleComments or null.
        handleCommentsResult(exception, (ArticleComments) data, totalCount);
    }

    @Override
    public void onBegin() {
    }

    public void handleCommentsResult(final Exception exception, final ArticleComments result, final int totalCount) {
        // Both indicators are stopped before any branch, so they end even on an error or an empty
        // result.
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();

        // The toast needs both an exception and no result. An exception that comes with a result
        // still applies the result, and when both are null nothing happens.
        if (exception != null && result == null) {
            activity.showToast("获取数据失败" + exception.getMessage());
        } else if (result != null) {
            // Null or empty items leave the adapter data and activity.next untouched, so an empty
            // refresh keeps the previous list.
            if (result.getItems() != null && result.getItems().size() > 0) {
                activity.commentAdapter.setData(result.getItems());
                activity.next = result.getNext();
            }

            // The first-load steps run whenever a result arrives, even one with no items, so
            // bindComments may receive null or an empty list.
            if (activity.firstLoad) {
                activity.bindComments(result.getItems());
                activity.commentAdapter.jz();

                if (activity.firstLoad && activity.getIntent() != null
                        && activity.getIntent().getBooleanExtra("TABLOID_ARTICLE_JUMP_COMMENT", false)) {
                    // The scroll runs only when the launching intent has
                    // TABLOID_ARTICLE_JUMP_COMMENT set to true, and it is posted to run 1500 ms
                    // later.
                    activity.recyclerView.postDelayed(new ScrollToSecondItemRunnable(this), 1500l);
                }

                // firstLoad is cleared last, so later results only replace data and never bind or
                // scroll again.
                activity.firstLoad = false;
            }
        }
    }
}

/*
 * Applies a PostsLoadTask result to the posts screen: it stores the next cursor, hands the
 * returned list to the load-more helper and decides whether further pages may load.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * A page of the user's posts came back: the list shows all loaded so far and the activity keeps
 * the next cursor; more pages wait while the last page brought posts. A failure keeps the list
 * and tells the server's message.
 */
class PostsLoadCallback implements QueryTask.QueryCallback<ItemTypeMetas> {
    final ArticlePostsListActivity activity;
    final boolean refresh;

    PostsLoadCallback(ArticlePostsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Exception e, ItemTypeMetas result, int count) {
        // A null result counts as a failure as well; the method returns before the cursor changes,
        // so the next attempt starts from the old cursor.
        if (e != null || result == null) {
            activity.loadMoreHelper.stopLoading();
            activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return;
        }
        activity.cursor = String.valueOf(result.getLongNext());
        // The task returns every post loaded so far, so the helper receives the whole list rather
        // than only the new page.
        activity.loadMoreHelper.setData(result.getItems());
        // Paging continues only when the next value is positive and the load was a refresh or
        // brought posts; e.g. a load-more with count 0 stops paging even when next is positive.
        activity.loadMoreHelper.setHasMore((refresh || count > 0) && result.getLongNext() > 0);
    }
}

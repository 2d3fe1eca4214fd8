/*
 * Routes the paged adapter's refresh callback to load(true) on the posts screen, ignoring the
 * reload flag, so the load callback treats every result as a refresh.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/** The list's first page, on opening and on a pull-down: the user's posts from the start. */
class PostsRefreshAction implements PagedListAdapter.AdapterCallback {
    final ArticlePostsListActivity activity;

    PostsRefreshAction(ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean reload) {
        activity.load(true);
    }
}

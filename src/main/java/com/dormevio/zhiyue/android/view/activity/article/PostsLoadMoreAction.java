/*
 * Routes the paged adapter's load-more callback to the posts screen; the items passed in are
 * ignored because load(false) continues from the activity's stored cursor.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/** The list reached its end while more posts wait: the next page from the activity's cursor. */
class PostsLoadMoreAction implements PagedListAdapter.AdapterCallback {
    final ArticlePostsListActivity activity;

    PostsLoadMoreAction(ArticlePostsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(List<Object> items) {
        activity.load(false);
    }
}

/*
 * Connects the paged list's refresh and load-more events to OtherProfilePostsActivity.loadPosts,
 * always with the activity's TYPE.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/** The list's first page (on opening and on a pull) and the next ones (at its end). */
class PostsLoadListener implements PagedListAdapter.AdapterCallback {
    final OtherProfilePostsActivity activity;

    PostsLoadListener(OtherProfilePostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean reload) {
        // An empty offset asks for the first page. The third argument is the negation of reload,
        // and the last false sets this call apart from load-more.
        activity.loadPosts("", activity.TYPE, !reload, false);
    }

    @Override
    public void onLoadMore(List<Object> items) {
        // The offset is the count of items already shown: with 20 rows loaded, the next request
        // starts at "20".
        activity.loadPosts(String.valueOf(items.size()), activity.TYPE, false, true);
    }
}

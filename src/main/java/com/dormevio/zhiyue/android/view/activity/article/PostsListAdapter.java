/*
 * Specialises the feed pages adapter for the posts screen by passing the list view, header view
 * and the refresh and load-more actions to the base class.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The user's posts, a page at a time.
 */
class PostsListAdapter extends FeedPagesAdapter {
    final ArticlePostsListActivity owner;

    PostsListAdapter(ArticlePostsListActivity owner, Activity activity, LoadMoreListView listView, View headerView,
                     PostsRefreshAction refreshAction, PostsLoadMoreAction loadMoreAction) {
        super(activity, listView, headerView, refreshAction, loadMoreAction);
        this.owner = owner;
    }

    @Override
    FeedItemHelper.FeedItemViewOptions options() {
        // Read at call time, so the options follow whatever the owner's adapter field holds when
        // the base adapter asks.
        return owner.adapter;
    }
}

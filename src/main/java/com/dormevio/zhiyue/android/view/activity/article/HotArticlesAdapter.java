/*
 * Binds the hot-articles list, with refresh and load-more actions typed to the hot screen.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * The hot articles, a page at a time.
 */
class HotArticlesAdapter extends FeedPagesAdapter {
    final HotArticlesActivity owner;

    HotArticlesAdapter(HotArticlesActivity owner, Activity activity, LoadMoreListView listView, View headerView,
                       HotArticlesRefreshAction refreshAction, HotArticlesLoadMoreAction loadMoreAction) {
        super(activity, listView, headerView, refreshAction, loadMoreAction);
        this.owner = owner;
    }

    @Override
    FeedItemHelper.FeedItemViewOptions options() {
        // Row options are read from owner.adapter at each bind, so a change there applies to rows
        // bound afterwards.
        return owner.adapter;
    }
}

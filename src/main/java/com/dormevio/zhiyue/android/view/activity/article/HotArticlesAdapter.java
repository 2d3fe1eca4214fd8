package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/**
 * The hot articles, a page at a time: rows take their layouts and holders from FeedItemHelper;
 * the first page (and a pull-down) goes to the refresh action, the next ones to the load-more one.
 */
class HotArticlesAdapter extends PagedListAdapter<MixFeedItemBvo> implements BaseCommentAdapter.AdapterDelegate<MixFeedItemBvo> {
    final HotArticlesActivity owner;
    final FeedItemHelper feedItemHelper;

    HotArticlesAdapter(HotArticlesActivity owner, Activity activity, LoadMoreListView listView, View headerView,
                       HotArticlesRefreshAction refreshAction, HotArticlesLoadMoreAction loadMoreAction) {
        super(activity, listView, headerView, null, new Actions(refreshAction, loadMoreAction));
        this.owner = owner;
        this.feedItemHelper = new FeedItemHelper(activity);
        this.delegate = this;
    }

    @Override
    protected int getItemLayoutId(Object item) {
        return FeedItemHelper.getLayoutId((MixFeedItemBvo) item, true);
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View view, int layoutResId) {
        return feedItemHelper.createViewHolder(view, layoutResId);
    }

    @Override
    public void bindView(View view, MixFeedItemBvo item, BaseCommentAdapter.ItemEvent event) {
        feedItemHelper.bindItem(view, item, event, owner.adapter);
    }

    /** The one callback the list asks: the first page to the refresh action, the next to load-more. */
    static class Actions implements PagedListAdapter.AdapterCallback {
        final HotArticlesRefreshAction refreshAction;
        final HotArticlesLoadMoreAction loadMoreAction;

        Actions(HotArticlesRefreshAction refreshAction, HotArticlesLoadMoreAction loadMoreAction) {
            this.refreshAction = refreshAction;
            this.loadMoreAction = loadMoreAction;
        }

        @Override
        public void onRefresh(boolean reload) {
            refreshAction.onRefresh(reload);
        }

        @Override
        public void onLoadMore(List<Object> items) {
            loadMoreAction.onLoadMore(items);
        }
    }
}

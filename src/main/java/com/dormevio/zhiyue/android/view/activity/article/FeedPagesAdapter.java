/*
 * Base class for feed lists that page through MixFeedItemBvo rows. The adapter is its own
 * delegate: the base list asks it for each row's layout, holder and binding, and all three go to
 * one FeedItemHelper built from the activity. Loading requests pass through Actions, which sends
 * refreshes to one callback and load-more to another. A subclass supplies only options(), the row
 * settings used at every bind.
 */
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
 * A feed a page at a time: rows take their layouts and holders from FeedItemHelper; the first page
 * (and a pull-down) goes to the refresh action, the next ones to the load-more one.
 */
abstract class FeedPagesAdapter extends PagedListAdapter<MixFeedItemBvo>
        implements BaseCommentAdapter.AdapterDelegate<MixFeedItemBvo> {
    final FeedItemHelper feedItemHelper;

    FeedPagesAdapter(Activity activity, LoadMoreListView listView, View headerView,
                     PagedListAdapter.AdapterCallback refreshAction, PagedListAdapter.AdapterCallback loadMoreAction) {
        // Passes null as the fourth argument, and an Actions that wraps both loading callbacks as
        // the last.
        super(activity, listView, headerView, null, new Actions(refreshAction, loadMoreAction));
        this.feedItemHelper = new FeedItemHelper(activity);
        // Assigned after super returns, so the adapter is its own delegate from construction on.
        this.delegate = this;
    }

    /** The screen's row options, read at each bind. */
    abstract FeedItemHelper.FeedItemViewOptions options();

    @Override
    protected int getItemLayoutId(Object item) {
        // Every item is cast to MixFeedItemBvo, so the list must hold only feed rows; true is
        // passed as FeedItemHelper's second argument for every row.
        return FeedItemHelper.getLayoutId((MixFeedItemBvo) item, true);
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View view, int layoutResId) {
        // The holder type follows the layout id chosen by getItemLayoutId.
        return feedItemHelper.createViewHolder(view, layoutResId);
    }

    @Override
    public void bindView(View view, MixFeedItemBvo item, BaseCommentAdapter.ItemEvent event) {
        feedItemHelper.bindItem(view, item, event, options());
    }

    /** The one callback the list asks: the first page to the refresh action, the next to load-more. */
    static class Actions implements PagedListAdapter.AdapterCallback {
        /**
         * Both callbacks are called without null checks, so each must be non-null by the time the
         * list calls it.
         */
        final PagedListAdapter.AdapterCallback refreshAction;
        final PagedListAdapter.AdapterCallback loadMoreAction;

        Actions(PagedListAdapter.AdapterCallback refreshAction, PagedListAdapter.AdapterCallback loadMoreAction) {
            this.refreshAction = refreshAction;
            this.loadMoreAction = loadMoreAction;
        }

        @Override
        public void onRefresh(boolean reload) {
            // The reload flag is passed through unchanged.
            refreshAction.onRefresh(reload);
        }

        @Override
        public void onLoadMore(List<Object> items) {
            // The list is passed on as received; HotArticlesLoadMoreAction uses its size as the
            // next offset.
            loadMoreAction.onLoadMore(items);
        }
    }
}

/*
 * Paged list adapter for the keyword feed. Each item's layout comes from FeedItemHelper, with a
 * fallback layout for null items, and each holder is built by a new FeedItemHelper for that view
 * type. The constructor passes the list view, no-data view, delegate and callback straight to
 * PagedListAdapter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class KeyWordFeedListAdapter extends PagedListAdapter {
    final KeyWordFeedActivity activity;

    KeyWordFeedListAdapter(KeyWordFeedActivity keyWordFeedActivity, Activity context, LoadMoreListView listView, View noDataHintView, BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback callback) {
        super(context, listView, noDataHintView, delegate, callback);
        this.activity = keyWordFeedActivity;
    }

    @Override
    protected int getItemLayoutId(Object data) {
        return getFeedLayoutId((MixFeedItemBvo) data);
    }

    protected int getFeedLayoutId(MixFeedItemBvo data) {
        // A null item maps to the invalid-item layout, and every non-null item passes true as the
        // helper's second argument.
        return data != null ? FeedItemHelper.getLayoutResId(data, true)
                : R.layout.feed_item_invalid;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createItemHolder(View v, int viewType) {
        FeedItemHelper feedItemHelper = new FeedItemHelper(activity);
        // A new helper is created for each holder, bound to the keyword feed activity rather than
        // to the context argument.
        return feedItemHelper.createHolder(v, viewType);
    }
}

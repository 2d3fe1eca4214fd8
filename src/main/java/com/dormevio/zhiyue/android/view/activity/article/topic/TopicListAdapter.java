/*
 * Paged list adapter for the topic feed. FeedItemHelper chooses each item's layout from the item
 * itself, and a FeedItemHelper tied to the topic list activity builds the view holders for that
 * layout.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.AdapterSupport;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class TopicListAdapter extends PagedListAdapter {
    final TopicListActivity activity;

    /**
     * The topic list activity is kept for holder creation, while act is passed to the base adapter
     * with the list view, empty view, delegate and callback.
     */
    TopicListAdapter(TopicListActivity activity, Activity act,
                     LoadMoreListView listView, View emptyView, AdapterSupport.AdapterDelegate delegate,
                     PagedListAdapter.AdapterCallback callback) {

        super(act, listView, emptyView, delegate, callback);
        this.activity=activity;

    }

    @Override
    protected int getItemLayout(Object item) {
        // Items are cast to MixFeedItemBvo, so the adapter's data must hold only that type or
        // null.
        return resolveLayout((MixFeedItemBvo) item);
    }

    protected int resolveLayout(MixFeedItemBvo item) {
        int layout;
        // A null item gets the invalid-item layout instead of reaching FeedItemHelper.
        if (item != null) {
            layout = FeedItemHelper.getLayoutId((MixFeedItemBvo) item);
        } else {
            layout = R.layout.feed_item_invalid;
        }

        return layout;
    }

    @Override
    public AdapterSupport.ItemViewHolder createViewHolder(View view, int layout) {
        // A new helper is built for each holder.
        FeedItemHelper feedItemHelper = new FeedItemHelper(activity.getActivity());

        return feedItemHelper.createHolder(view, layout);
    }
}

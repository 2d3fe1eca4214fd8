/*
 * Builds the paged list of users who viewed my profile. The adapter gets a RowBinder as its row
 * delegate and an inner callback that splits paging events: refresh goes to refreshListener and
 * load-more goes to loadListener. Rows are made as the owner activity's inner
 * BrowseRecordViewHolder. RowBinder then fills a row only when its tag is a UserItemViewHolder.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/**
 * Who viewed my profile, a page at a time: a pull refreshes through refreshListener, the end of
 * the list loads the next page through loadListener. Each row is a BrowseRecordViewHolder.
 */
class BrowseRecordsAdapter extends PagedListAdapter<DiscoverUser> {
    final ProfileBrowseRecordsListActivity owner;

    BrowseRecordsAdapter(ProfileBrowseRecordsListActivity owner, Activity activity, int layoutId,
            LoadMoreListView listView, View headerView, final AdapterCallback refreshListener,
            final AdapterCallback loadListener, boolean refreshable) {
        // The anonymous callback forwards each event to one of the two listeners. Both listeners
        // must be non-null, or the matching event throws.
        super(activity, layoutId, listView, headerView, new RowBinder(), new AdapterCallback() {
            @Override
            public void onRefresh(boolean reload) {
                refreshListener.onRefresh(reload);
            }

            @Override
            public void onLoadMore(List<Object> items) {
                loadListener.onLoadMore(items);
            }
        }, refreshable);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View itemView, int layoutResourceId) {
        // BrowseRecordViewHolder is an inner class of the activity, so it is created through
        // owner.
        return owner.new BrowseRecordViewHolder(itemView);
    }

    /** Binds a row through its holder. */
    static class RowBinder implements AdapterDelegate<DiscoverUser> {
        @Override
        public void bindView(View view, DiscoverUser item, ItemEvent event) {
            // The row view's tag holds its holder. Rows tagged with anything else are left
            // unbound.
            Object holder = view.getTag();
            if (holder instanceof UserItemViewHolder) {
                ((UserItemViewHolder) holder).setData(item);
            }
        }
    }
}

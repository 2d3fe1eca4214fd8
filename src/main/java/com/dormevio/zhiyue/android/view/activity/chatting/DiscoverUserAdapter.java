/*
 * Lists the users of one discover type, a page at a time. Paging and refresh are driven by the
 * callback and delegate passed in. Each row is created as the owner's inner UserItemViewHolder,
 * and next holds the paging mark between loads.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/** The discovered users of one type, a page at a time; each row is a UserItemViewHolder. */
class DiscoverUserAdapter extends PagedListAdapter<DiscoverUser> {
    final DiscoverUserActivity owner;
    /** The server's mark of the next page; blank before the first page. */
    String next;

    DiscoverUserAdapter(DiscoverUserActivity owner, Activity activity, int layoutId, LoadMoreListView listView,
            View headerView, AdapterDelegate<DiscoverUser> delegate, AdapterCallback callback, boolean refreshable) {
        // Rows are bound by delegate; paging events go to callback.
        super(activity, layoutId, listView, headerView, delegate, callback, refreshable);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View itemView, int layoutResourceId) {
        // UserItemViewHolder is an inner class of DiscoverUserActivity, so owner creates it.
        return owner.new UserItemViewHolder(itemView);
    }
}

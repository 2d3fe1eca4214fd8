/*
 * Paged list adapter of the money board whose rows are built by BoardRows with the
 * GrabBoardAllActivity. The plain Activity, layout, list, header, delegate and callback all go to
 * PagedListAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/**
 * The list of the money board below the podium, paged from the server.
 */
class WinnerListItemAdapter extends PagedListAdapter<GrabWinnerMeta> {
    final GrabBoardAllActivity owner;

    WinnerListItemAdapter(GrabBoardAllActivity owner, Activity activity, int layoutItemId, LoadMoreListView listView,
            View headerView, BaseCommentAdapter.AdapterDelegate<GrabWinnerMeta> delegate,
            PagedListAdapter.AdapterCallback callback) {
        super(activity, layoutItemId, listView, headerView, delegate, callback);
        this.owner = owner;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createItemHolder(View view, int layoutResId) {
        // The layout id is ignored; every row holder comes from BoardRows.build with the owning
        // screen and the inflated view.
        return BoardRows.build(owner, view);
    }
}

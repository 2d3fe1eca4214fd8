/*
 * Paged list adapter for the message list screen. Each item is cast to MixFeedItemBvo,
 * FeedItemHelper picks its row layout, and view holders come from a FeedItemHelper bound to
 * MsgListActivity. The super constructor receives brotherActivity, while holder creation uses the
 * separate activity field.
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

class MsgListAdapter extends PagedListAdapter {
	final MsgListActivity activity;

	MsgListAdapter(MsgListActivity activity, Activity brotherActivity, LoadMoreListView listView, View loadingView,
			BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback adapterCallback) {
		super(brotherActivity, listView, loadingView, delegate, adapterCallback);
		this.activity = activity;
	}

	@Override
	protected int getItemLayoutResId(Object msgObj) {
		return resolveLayoutId((MixFeedItemBvo) msgObj);
	}

	protected int resolveLayoutId(MixFeedItemBvo msg) {
		// A null item gets the invalid-feed layout instead of going to FeedItemHelper.
		return msg != null ? FeedItemHelper.getLayoutId(msg, true) : R.layout.feed_item_invalid;
	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createHolder(View itemView, int layoutResourceId) {
		// A new helper is created for every holder, tied to the message list activity rather than
		// brotherActivity.
		return new FeedItemHelper(activity).createViewHolder(itemView, layoutResourceId);
	}
}

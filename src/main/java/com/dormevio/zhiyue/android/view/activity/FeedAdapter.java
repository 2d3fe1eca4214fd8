/*
 * Paged list adapter for the area keyword feed. Each item's view type is a layout resource id
 * chosen by FeedItemHelper, and a new FeedItemHelper built on the feed activity creates the view
 * holder for that layout. The feed activity is kept apart from the plain Activity handed to the
 * base class.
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

    class FeedAdapter extends PagedListAdapter {
	final AreaKeyWordFeedActivity activity;

	FeedAdapter(AreaKeyWordFeedActivity areaKeyWordFeedActivity,
			Activity activity, LoadMoreListView listView, View headerView,
			com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter.AdapterDelegate delegate,
			com.dormevio.zhiyue.android.view.commen.PagedListAdapter.AdapterCallback callback) {
		super(activity, listView, headerView, delegate, callback);
		this.activity = areaKeyWordFeedActivity;
	}

	@Override
	protected int getItemType(Object item) {
		// Items are cast to MixFeedItemBvo, so the adapter's data may hold only that type or null.
		return resolveLayout((MixFeedItemBvo) item);
	}

	protected int resolveLayout(MixFeedItemBvo item) {
		// A null item maps to the invalid-item layout instead of reaching FeedItemHelper. The true
		// flag is passed to getLayoutId as it stands.
		return item != null ? FeedItemHelper.getLayoutId(item, true) : R.layout.feed_item_invalid;
	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createViewHolder(View view, int layoutResId) {
		return new FeedItemHelper(activity).createViewHolder(view, layoutResId);
	}
}

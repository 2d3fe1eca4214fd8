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

	FeedAdapter(AreaKeyWordFeedActivity areakeywordfeedactivity,
			Activity activity, LoadMoreListView loadmorelistview, View view,
			com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter.AdapterDelegate adapterdelegate,
			com.dormevio.zhiyue.android.view.commen.PagedListAdapter.AdapterCallback adaptercallback) {
		super(activity, loadmorelistview, view, adapterdelegate, adaptercallback);
		this.activity = areakeywordfeedactivity;
	}

	@Override
	protected int getItemType(Object obj) {
		return resolveLayout((MixFeedItemBvo) obj);
	}

	protected int resolveLayout(MixFeedItemBvo mixfeeditembvo) {
		// A null item maps to the invalid-item layout instead of failing.
		return mixfeeditembvo != null ? FeedItemHelper.getLayoutId(mixfeeditembvo, true) : R.layout.feed_item_invalid;
	}

	@Override
	public BaseCommentAdapter.ItemViewHolder createViewHolder(View view, int i) {
		// A new helper is built for every holder.
		return new FeedItemHelper(activity).createViewHolder(view, i);
	}
}

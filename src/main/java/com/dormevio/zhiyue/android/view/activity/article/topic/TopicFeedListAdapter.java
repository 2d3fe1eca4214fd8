/*
 * Supplies the topic feed list with layouts and view holders. Little-video items get their own
 * layout and a VideoPairCell holder, null items get an invalid-item layout, and all other items
 * get whatever FeedItemHelper chooses. getItemLayoutId and createViewHolder must agree, because
 * the holder is chosen from the layout id alone.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.expert.VideoPairCell;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class TopicFeedListAdapter extends PagedListAdapter {
    final TopicHeaderHolder topicPage;

    TopicFeedListAdapter(TopicHeaderHolder page, Activity activity, LoadMoreListView loadMoreListView, View view, BaseCommentAdapter.AdapterDelegate adapterDelegate, PagedListAdapter.AdapterCallback adapterCallback) {
        super(activity, loadMoreListView, view, adapterDelegate, adapterCallback);
        this.topicPage = page;
    }

    @Override
    protected int getItemLayoutId(Object item) {
        return layoutIdFor((MixFeedItemBvo) item);
    }

    protected int layoutIdFor(MixFeedItemBvo mixFeedItemBvo) {
        // The little-video check runs first, so those items never reach
        // FeedItemHelper.getLayoutId.
        if (mixFeedItemBvo != null && MixFeedItemBvo.MIX_FEED_ITEM_TYPE_LITTLE_VIDEO.equals(mixFeedItemBvo.getType()))
            return R.layout.item_little_video;
        return mixFeedItemBvo != null ? FeedItemHelper.getLayoutId(mixFeedItemBvo, true) : R.layout.feed_item_invalid;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View view, int layoutResId) {
        // This matches the layout picked in layoutIdFor. Any other id, including the invalid-item
        // layout, goes to FeedItemHelper.
        if (layoutResId == R.layout.item_little_video)
            return new VideoPairCell(view);
        return new FeedItemHelper(this.topicPage.activity).createViewHolder(view, layoutResId);
    }
}

/*
 * Item binder for the keyword feed list. On a click, it first lets the base class handle the
 * event, then tags the item as opened from the keyword feed search page with the activity's
 * categoryId, and finally hands the item to FeedItemHelper to open.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class KeyWordFeedAdapter extends ItemBinder<MixFeedItemBvo> {


    final KeyWordFeedActivity activity;

    KeyWordFeedAdapter(KeyWordFeedActivity keyWordFeedActivity) {
        this.activity = keyWordFeedActivity;
    }


    @Override
    public void onItemClick(View itemView, MixFeedItemBvo mixFeedItemBvo, BaseCommentAdapter.ItemEvent event) {
        super.onItemClick(itemView, mixFeedItemBvo, event);
        // The entry tags are set before handleItemClick, so the item passed to the helper already
        // carries this keyword feed and categoryId information.
        mixFeedItemBvo.entry = ArticleStatsTracker.ContentTypeKind.KEYWORD_FEED;
        mixFeedItemBvo.entryId = activity.categoryId;
        mixFeedItemBvo.subEntry = ArticleStatsTracker.PageType.SEARCH;

        new FeedItemHelper(activity).handleItemClick(itemView, mixFeedItemBvo, event, null);
    }
}

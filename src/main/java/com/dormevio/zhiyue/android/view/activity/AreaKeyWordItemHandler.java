/*
 * Handles clicks on feed items in the area keyword feed: after the base binder's click handling,
 * it stamps the item with where it was opened from and passes it to a FeedItemHelper for the
 * actual click behaviour.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class AreaKeyWordItemHandler extends ItemBinder<MixFeedItemBvo> {
    final AreaKeyWordFeedActivity activity;

    AreaKeyWordItemHandler(AreaKeyWordFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View root, final MixFeedItemBvo item,
            final BaseCommentAdapter.ItemEvent itemEvent) {
        super.onItemClick(root, item, itemEvent);
        // The entry, entryId and subEntry fields are set before handleItemClick so the helper sees
        // this area and the keyword-feed page as the item's source; areaId is read at click time,
        // not at construction.
        item.entry = ArticleStatsTracker.ContentTypeKind.AREA;
        item.entryId = activity.areaId;
        item.subEntry = ArticleStatsTracker.PageType.KEYWORD_FEED;
        FeedItemHelper helper = new FeedItemHelper(activity);
        helper.handleItemClick(root, item, itemEvent, null);

    }
}

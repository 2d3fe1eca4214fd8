/*
 * Wraps one MixFeedItemBvo, set once at construction and read back through getFeedItem.
 */
package com.dormevio.zhiyue.android.event;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

public class FeedItemHolder {

    MixFeedItemBvo feedItem;

    public FeedItemHolder(MixFeedItemBvo feedItem) {
        this.feedItem = feedItem;
    }

    public MixFeedItemBvo getFeedItem() {
        return feedItem;
    }
}

/*
 * Passes the changed item itself, not a copy, so receivers see the same object the sender holds,
 * including any later change made to it.
 */
package com.dormevio.zhiyue.android.event;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

/**
 * A feed item (an article of a topic) changed: liked, commented or edited.
 */
public class ArticleUpdateEvent {
    private final MixFeedItemBvo feedItem;

    public ArticleUpdateEvent(MixFeedItemBvo feedItem) {
        this.feedItem = feedItem;
    }

    public MixFeedItemBvo getFeedItem() {
        return feedItem;
    }
}

/*
 * Abstract hook: subclasses implement articleHandle, and handle narrows MixFeedItemBvo items down
 * to articles and unpacks their article, clip and feed info.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Told when a feed row's article is opened (FeedItemHelper calls it before the row's item click),
 * e.g. to record statistics. Rows of other item types do not reach it.
 */
public abstract class ArticleHandler {

    public abstract void articleHandle(VoArticleDetail article, ClipMeta clip, FeedInfoBvo feedInfo);

    /** Hands an article item to articleHandle; other items are left alone. */
    public void handle(MixFeedItemBvo item) {
        // A null item or any non-article type returns without a call, so from here articleHandle
        // is reached only for article items.
        if (item != null && item.isType(MixFeedItemBvo.MIX_FEED_ITEM_TYPE_ARTICLE)) {
            articleHandle(item.getArticle(), item.getClipMeta(), item.getFeedInfo());
        }
    }
}

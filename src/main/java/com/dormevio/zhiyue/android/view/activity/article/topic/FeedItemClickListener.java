/*
 * Handles a tap on one topic feed row by recording a statistic for the row and then opening the
 * detail screen for the matching entry of the adapter's item list. A row with feed info produces a
 * feed-view record. Otherwise a row with a link sends a topic article click action. A row with
 * neither sends nothing but still opens. The NBS enter and exit calls bracket the whole handler.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class FeedItemClickListener implements View.OnClickListener {
    final TopicFeedHolder parent;
    final MixFeedItemBvo feedItem;
    final int position;
    /**
     * This is the same list the adapter shows, and position indexes into it, so the entry at
     * position must be a FeedDetailLauncher.ArticleLink or the cast in onClick fails.
     */
    final List items;

    FeedItemClickListener(TopicFeedHolder holder, MixFeedItemBvo feedItem, int position, List items) {
        this.parent = holder;
        this.feedItem = feedItem;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.feedItem.getFeedInfo() != null) {
            StatisticalUtil.recordFeedView(this.feedItem.getFeedInfo().getFeedId(),
                this.feedItem.getFeedInfo().getPosition(),
                this.feedItem.getType(),
                this.feedItem.getLinkId(), "1");
        } else if (this.feedItem.getLink() != null) {
            // The rank sent is one-based, so the first row, at position 0, is reported as 1.
            StatisticalUtil.executeTask(ActionFactory.topicArticleClick(
                this.parent.owner.clipId,
                this.feedItem.getLink().getId(),
                this.position + 1,
                this.parent.owner.subjectId));
        }
        // The detail screen opens after either statistic branch, and it also opens when neither
        // branch ran.
        FeedDetailLauncher.launch(
            this.parent.owner.activity,
            (FeedDetailLauncher.ArticleLink) this.items.get(this.position),
            ArticleStatsTracker.ContentTypeKind.TOPIC_FEED,
            this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Handles a tap on one video card of a VideoPairCell. It first records a clip click on the video
 * list page. Next it sends a track event that the owning cell builds from the article, subject and
 * feed item. Finally it opens the article through a link helper whose share, comment and entry
 * fields are all tagged as a clip. The trace engine's enter and exit calls bracket the whole
 * sequence.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
    /**
     * The owning cell supplies both the track event and the context, which onClick casts to
     * Activity, so the cell must come from an activity context.
     */
    final VideoPairCell owner;
    final ArticleBvo article;
    final TopicListBean subject;
    final MixFeedItemBvo feedItem;

    VideoClickListener(VideoPairCell owner, ArticleBvo article, TopicListBean subject, MixFeedItemBvo feedItem) {
        this.owner = owner;
        this.article = article;
        this.subject = subject;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ArticleStatsTracker articleStatsTracker = new ArticleStatsTracker();
        articleStatsTracker.track(ArticleStatsTracker.ContentTypeKind.CLIP, ArticleStatsTracker.PageType.VIDEO_LIST,
                article.getClipId(), ArticleStatsTracker.ActionType.CLICK,
                ArticleStatsTracker.ExtraType.VIDEO, article.getId(), "");

        ActionFactory.TrackEvent trackEvent = owner.createTrackEvent(article.getClipId(), article.getId(), subject.getSubjectId(), feedItem.getFrom(), article.getCreator(), article);
        // Marks the event as coming from a video card before it is sent.
        trackEvent.detail = "video";
        StatisticalUtil.executeTrackTask(trackEvent);
        // A new helper is built for each tap and carries the feed item, so these link parameters
        // apply only to this one open.
        ArticleActionHelper linkHelper = new ArticleActionHelper((Activity) owner.context, feedItem);
        CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
        linkParam.shareEntry = ArticleStatsTracker.ContentTypeKind.CLIP;
        linkParam.commentEntry = ArticleStatsTracker.ContentTypeKind.CLIP;
        linkParam.entry = ArticleStatsTracker.ContentTypeKind.CLIP;
        linkParam.entryId = article.getClipId();
        linkParam.subEntry = ArticleStatsTracker.PageType.VIDEO_LIST;
        linkHelper.setLinkParam(linkParam);
        linkHelper.openLink(article.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Runs when the header's latest-update strip is tapped. When the feed item links to an article
 * with a non-blank link id, it first records a click statistic. It then opens the item's detail
 * screen from the presenter's activity, with click-tracing calls around the body.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicHeadClickListener implements View.OnClickListener {
    final TopicHeadBinder headBinder;

    TopicHeadClickListener(TopicHeadBinder topicHeadBinder) {
        headBinder = topicHeadBinder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (headBinder.feedItem != null && headBinder.feedItem != null
                && StringUtils.isNotBlank(headBinder.feedItem.getLinkType())
                && StringUtils.equals("article", headBinder.feedItem.getLinkType())
                && StringUtils.isNotBlank(headBinder.feedItem.getLinkId())) {
            // The statistic carries the item's clip id, link id and position, with an
            // unknown-callback marker.
            StatisticalUtil.executeTask(ActionFactory.createClickAction(headBinder.feedItem.getClipId(),
                    headBinder.feedItem.getLinkId(), headBinder.feedItem.getPostion(),
                    ActionFactory.ActionCallback.UNKNOW));
        }

        // The detail screen opens for every link type, including items where no statistic was
        // sent.
        FeedDetailLauncher.launch(headBinder.header.activity, headBinder.feedItem);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Click handler for a topic feed row. It opens the holder's article, then records the click
 * through a topic click task and, when the item has feed info, a feed-view record, all inside NBS
 * click tracing. Values are read from the holder at click time, so the listener follows whatever
 * the holder is bound to then.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicClickListener implements View.OnClickListener {
    final Context context;
    final TopicFeedHolder holder;

    TopicClickListener(TopicFeedHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article is opened first, and the statistics calls below run after it on the same
        // click.
        this.holder.openArticle(this.context, this.holder.article, false);
        TopicListBean subject = this.holder.feedItem.getSubject();
        // The subject is used without a null check, so topic items that reach this listener must
        // carry a subject.
        StatisticalUtil.executeIvTask(ActionFactory.createTopicClickTask(subject.getClipId(), this.holder.article.getItemId(), this.holder.feedItem.getPostion(), subject.getSubjectId()));
        if (this.holder.feedItem.getFeedInfo() != null) {
            FeedInfoBvo feedInfoBvo = this.holder.feedItem.getFeedInfo();
            // An empty id is recorded when the subject has no article bean. The "2" argument is
            // passed as given.
            String id = subject.getArticleBvo() != null ? subject.getArticleBvo().getId() : "";
            StatisticalUtil.recordFeedView(feedInfoBvo.getFeedId(), feedInfoBvo.getPosition(), this.holder.feedItem.getType(), id, "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

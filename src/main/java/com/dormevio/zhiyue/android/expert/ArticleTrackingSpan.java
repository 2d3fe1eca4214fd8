/*
 * A link-styled span that, on a tap, opens an article, sends a topic click event and records a
 * feed view, but drops quick repeat taps. The debounce state is defaultId and time on the holder,
 * and MixFeedClickListener reads and writes the same state, so it covers taps on both for one
 * holder.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleTrackingSpan extends ClickableSpan {
    final TopicFeedHolder adapter;
    final Context context;
    final ArticleBvo article;
    final TopicListBean topicBean;

    ArticleTrackingSpan(TopicFeedHolder adapter, Context context, ArticleBvo article, TopicListBean topicBean) {
        this.adapter = adapter;
        this.context = context;
        this.article = article;
        this.topicBean = topicBean;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        //去下划线
        ds.setUnderlineText(false);
        //设置字体颜色
        ds.setColor(context.getResources().getColor(R.color.iOS7_a__district));
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        long tt = System.currentTimeMillis();
        // Goes ahead if the article differs from the last one opened or at least 3000 ms have
        // passed. Example: article A is opened at t=10000, tapped again at 12000 (same id, 2000 <
        // 3000, dropped) and at 13000 (opens again). A different article opens at once.
        if (!StringUtils.equals(adapter.defaultId, article.getId()) || (tt - adapter.time) >= 3000) {
            // The id and time are stored before the open, so the next tap is measured against this
            // one.
            adapter.defaultId = article.getId();
            adapter.time = tt;
            adapter.openArticle(context, article, false);
            // The position comes from the holder's feed item, which must be non-null here.
            StatisticalUtil.executeIuTask(ActionFactory.topicClickEvent(topicBean.getClipId(), article.getItemId(), adapter.feedItem.getPostion(), topicBean.getSubjectId()));
            if (adapter.feedItem.getFeedInfo() != null) {
                FeedInfoBvo bvo = adapter.feedItem.getFeedInfo();
                // The article id is taken from the topic bean, or "" when it has none; "2" is
                // passed as a literal.
                StatisticalUtil.recordFeedView(bvo.getFeedId(), bvo.getPosition(), adapter.feedItem.getType(), topicBean.getArticleBvo() != null ? topicBean.getArticleBvo().getId() : "", "2");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Handles a tap on a whole feed item: it opens the holder's article through the feed path, logs an
 * entry event chosen by where the item came from, and tells the comment handler. It shares the
 * holder's defaultId and time debounce with ArticleTrackingSpan, so a repeat tap on the same
 * article within 3000 ms of it being opened is dropped. The feed-view record sits outside the
 * debounce and runs on every tap.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MixFeedClickListener implements View.OnClickListener {
    final TopicFeedHolder adapter;
    final Context context;
    final MixFeedItemBvo feedItem;
    final TopicListBean topicBean;

    MixFeedClickListener(TopicFeedHolder adapter, Context context, MixFeedItemBvo feedItem, TopicListBean topicBean) {
        this.adapter = adapter;
        this.context = context;
        this.feedItem = feedItem;
        this.topicBean = topicBean;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        long tt = System.currentTimeMillis();
        // Same rule as ArticleTrackingSpan: a different article id, or 3000 ms or more since the
        // last open.
        if (!StringUtils.equals(adapter.defaultId, adapter.article.getId()) || (tt - adapter.time) >= 3000) {
            adapter.defaultId = adapter.article.getId();
            adapter.time = tt;
            // Opens with the stored feed item and the holder's article and options, passing false.
            adapter.openArticleFromFeed(context, feedItem, adapter.article, false, adapter.options);
            // from picks the event entry, and any value other than the three named below goes to
            // the topic click event.
            String from = feedItem.getFrom();
            if (StringUtils.equals(from, "hotArticle")) {
                //热门文章列表
                StatisticalUtil.executeIvTask(ActionFactory.entryClickEvent(ActionFactory.EventEntry.TRENDINGLIST, adapter.article.getItemId(), feedItem.getPostion(), ActionFactory.articleExtra(adapter.article)));
            } else if (StringUtils.equals(from, "profile")) {
                // A missing creator leaves userId as the empty string.
                UserInfo userInfo = adapter.article.getCreator();
                String userId = "";
                if (userInfo != null) {
                    userId = userInfo.getUserId();
                }
                boolean isSelf = StringUtils.equals(userId, ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
                // When the creator is the signed-in user the entry is VIPCENTER_OTHER; otherwise
                // it is USER_ACTIVITYS.
                StatisticalUtil.executeIvTask(ActionFactory.entryClickEvent(isSelf ? ActionFactory.EventEntry.VIPCENTER_OTHER : ActionFactory.EventEntry.USER_ACTIVITYS, adapter.article.getItemId(), feedItem.getPostion(), ActionFactory.articleExtra(adapter.article)));
            } else if (StringUtils.equals(from, "from_article_posts")) {
                //帖子列表
                StatisticalUtil.executeIvTask(ActionFactory.entryClickEvent(ActionFactory.EventEntry.ARTICLEPOSTLIST, adapter.article.getItemId(), feedItem.getPostion(), ActionFactory.articleExtra(adapter.article)));
            } else {
                // The default branch sends a topic click event with the bean's clip and subject
                // ids and the item's position.
                StatisticalUtil.executeIuTask(ActionFactory.topicClickEvent(topicBean.getClipId(), adapter.article.getItemId(), feedItem.getPostion(), topicBean.getSubjectId()));
            }

            if (adapter.commentHandler != null) {
                // The comment handler only hears of taps that passed the debounce.
                adapter.commentHandler.onFeedClick(feedItem);
            }
        }

        // Runs on debounced taps too; the article id comes from the topic bean, or "" when it has
        // none.
        if (feedItem.getFeedInfo() != null) {
            FeedInfoBvo bvo = feedItem.getFeedInfo();
            StatisticalUtil.recordFeedView(bvo.getFeedId(), bvo.getPosition(), feedItem.getType(), topicBean.getArticleBvo() != null ? topicBean.getArticleBvo().getId() : "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

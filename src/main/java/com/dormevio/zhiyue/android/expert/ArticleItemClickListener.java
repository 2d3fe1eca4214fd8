/*
 * Opens the holder's article when tapped, then sends one click statistic whose entry point depends
 * on the feed item's source tag. The article comes from the holder's current article field, while
 * the list position and source tag come from the feed item captured when the listener was made.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleItemClickListener implements View.OnClickListener {
    final PostsViewHolder owner;
    final Context context;
    final MixFeedItemBvo item;

    ArticleItemClickListener(PostsViewHolder postsViewHolder, Context context, MixFeedItemBvo mixItem) {
        this.owner = postsViewHolder;
        this.context = context;
        this.item = mixItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.openArticle(context, owner.article, false);
        String from = item.getFrom();
        // Only these three source tags send a statistic; any other tag sends none.
        if (StringUtils.equals(from, "hotArticle")) {
            StatisticalUtil.executeIvTask(ActionFactory.createArticleClickEvent(ActionFactory.EventEntry.TRENDINGLIST, owner.article.getItemId(), item.getPostion(), ActionFactory.getArticleStatParam(owner.article)));
        } else if (StringUtils.equals(from, "profile")) {
            UserInfo creator = owner.article.getCreator();
            // When the article's creator id equals the current user's id the entry is
            // VIPCENTER_OTHER, otherwise USER_ACTIVITYS; a missing creator is compared as an empty
            // id.
            StatisticalUtil.executeIvTask(ActionFactory.createArticleClickEvent(StringUtils.equals(creator != null ? creator.getUserId() : "", ZhiyueApplication.getInstance().getCurrentUser().getUserId())
                    ? ActionFactory.EventEntry.VIPCENTER_OTHER : ActionFactory.EventEntry.USER_ACTIVITYS,
                    owner.article.getItemId(), item.getPostion(), ActionFactory.getArticleStatParam(owner.article)));
        } else if (StringUtils.equals(from, "from_article_posts"))
            StatisticalUtil.executeIvTask(ActionFactory.createArticleClickEvent(ActionFactory.EventEntry.ARTICLEPOSTLIST, owner.article.getItemId(), item.getPostion(), ActionFactory.getArticleStatParam(owner.article)));
        NBSEventTraceEngine.onClickEventExit();
    }
}

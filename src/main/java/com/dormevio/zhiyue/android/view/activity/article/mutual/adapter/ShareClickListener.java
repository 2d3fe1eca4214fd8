/*
 * Handles a click on an article row's answer view by opening the adapter's share dialog for the
 * article captured at bind time. It then queues a statistics task built from the article's clip id
 * and id, the feed item's position and the article's action parameters.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final MutualArticleAdapter adapter;
    final VoArticleDetail article;
    final MixFeedItemBvo feedItem;

    ShareClickListener(MutualArticleAdapter adapter,VoArticleDetail article, MixFeedItemBvo feedItem){
        this.article = article;
        this.adapter = adapter;
        this.feedItem = feedItem;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.shareArticle(article);
        // The position comes from the feed item, not from the row's adapter position.
        StatisticalUtil.executeIuTask(ActionFactory.createTask(article.getClipId(), article.getId(), feedItem.getPostion(), ActionFactory.articleParams(article)));
        NBSEventTraceEngine.onClickEventExit();
    }
}

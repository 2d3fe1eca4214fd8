/*
 * Shares a feed item's article when its view is clicked, reading the article from the stored feed
 * item and passing it to the adapter's shareArticle, between the click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AskClickListener implements View.OnClickListener{

    final MutualArticleAdapter adapter;
    final MixFeedItemBvo feedItem;

    AskClickListener(MutualArticleAdapter adapter,  MixFeedItemBvo feedItem){
        this.adapter = adapter;
        this.feedItem = feedItem;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article is read at click time, not when the listener is built, and shareArticle does
        // nothing when it is null.
        final VoArticleDetail article = feedItem.getArticle();
        adapter.shareArticle(article);
        NBSEventTraceEngine.onClickEventExit();
    }
}

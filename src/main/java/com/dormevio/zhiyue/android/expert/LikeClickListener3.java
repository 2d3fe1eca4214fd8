/*
 * Starts a like request for a row's article when its like button is tapped. Each tap builds a new
 * LikeRequester with the panel's activity and model and a LikeCallback3; that callback reads this
 * listener's binder, holder and detail, so the result updates the row the listener was bound to.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener3 implements View.OnClickListener {
    final ArticleItemBinder binder;
    final UserDynamicsPanel.DynamicItemHolder holder;
    final VoArticleDetail detail;
    final Article article;

    LikeClickListener3(ArticleItemBinder binder, UserDynamicsPanel.DynamicItemHolder holder, VoArticleDetail detail, Article article) {
        this.binder = binder;
        this.holder = holder;
        this.detail = detail;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LikeRequester helper = new LikeRequester(
                binder.adapter.activity, binder.adapter.zhiyueModel, null,
                new LikeCallback3(this));
        // The article is the one built during binding and is null if that build failed.
        helper.requestLike(article, "0");
        NBSEventTraceEngine.onClickEventExit();
    }
}

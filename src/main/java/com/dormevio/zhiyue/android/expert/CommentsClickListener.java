/*
 * Opens the article with the comment flag set when the comment count or label is tapped, through
 * the binder's viewArticle, which also handles deleted articles.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentsClickListener implements View.OnClickListener {
    final ArticleItemBinder binder;
    final VoArticleDetail detail;

    CommentsClickListener(ArticleItemBinder binder, VoArticleDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passing true here differs from the row click, which passes false.
        binder.viewArticle(detail, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}

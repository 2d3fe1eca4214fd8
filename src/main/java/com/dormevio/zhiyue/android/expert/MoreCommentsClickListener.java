/*
 * Opens the article with the comment flag set when the more-comments link is tapped, making the
 * same call as CommentsClickListener.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreCommentsClickListener implements View.OnClickListener {
    final ArticleItemBinder binder;
    final VoArticleDetail detail;

    MoreCommentsClickListener(ArticleItemBinder binder, VoArticleDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A deleted article only shows a toast inside viewArticle.
        binder.viewArticle(detail, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}

package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the list of users who agreed with this article; the agree-users block carrying this
 * listener is shown only when the agree count is above zero.
 */
@NBSInstrumented
class AgreeUsersClickListener implements View.OnClickListener {
    final ArticleItemBinder binder;
    final VoArticleDetail detail;

    AgreeUsersClickListener(ArticleItemBinder binder, VoArticleDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ArticleAgreeUsersActivity.start(binder.adapter.activity, detail
                .getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * A click listener that starts the talk screen for one comment, with the article and item ids
 * taken from its adapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the comment's replies on the talk screen; like changes made there come back to the
 * detail screen as request 1.
 */
@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {
    final TabloidCommentAdapter adapter;
    final ArticleComment comment;

    ReplyClickListener(final TabloidCommentAdapter adapter, final ArticleComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View widget) {
        // The enter and exit calls wrap the launch as a pair; dropping either one leaves the other
        // unmatched.
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        TabloidCommentTalkActivity.start(adapter.activity, comment.getId(), adapter.articleId, adapter.articleItemId);
        NBSEventTraceEngine.onClickEventExit();
    }
}

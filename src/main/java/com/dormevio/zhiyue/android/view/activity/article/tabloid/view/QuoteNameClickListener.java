/*
 * Opens the quoted user's profile when the quoted-name span is clicked, using the same call as
 * QuoteAvatarClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuoteNameClickListener extends TabloidCommentAdapter3.QuoteSpan {
    final TabloidCommentAdapter3 adapter;
    final ArticleComment comment;

    QuoteNameClickListener(final TabloidCommentAdapter3 adapter, final ArticleComment comment) {
        // Qualified superclass construction is needed because QuoteSpan is an inner class of
        // TabloidCommentAdapter3.
        adapter.super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // A comment without a quote would throw NullPointerException here, so this span fits only
        // quoted comments.
        OtherUserInfoIntents.startOtherUserInfoQuick(this.adapter.activity, this.comment.getQuote().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}

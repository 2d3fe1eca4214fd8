/*
 * Opens the profile of the user quoted by a comment when this span is clicked, passing the quote's
 * user id and false to OtherUserInfoIntents.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuoteAvatarClickListener extends TabloidCommentAdapter3.QuoteSpan {
    final TabloidCommentAdapter3 adapter;
    final ArticleComment comment;

    QuoteAvatarClickListener(final TabloidCommentAdapter3 adapter,
                             final ArticleComment comment) {
        // adapter.super() makes the given adapter the enclosing instance of this QuoteSpan inner
        // class.
        adapter.super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // getQuote() returning null would throw NullPointerException here, so this span suits only
        // comments that carry a quote.
        OtherUserInfoIntents.startOtherUserInfoQuick(this.adapter.activity, this.comment.getQuote().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}

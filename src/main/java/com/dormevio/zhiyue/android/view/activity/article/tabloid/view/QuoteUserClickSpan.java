/*
 * Clickable span for a comment that opens the info screen of the user found in the comment's
 * quote.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

class QuoteUserClickSpan extends TabloidCommentAdapter.ContentClickSpan {
    final TabloidCommentAdapter adapter;
    final ArticleComment comment;

    QuoteUserClickSpan(TabloidCommentAdapter adapter, ArticleComment comment) {
        // ContentClickSpan is an inner class of TabloidCommentAdapter, so it needs the adapter as
        // its enclosing instance.
        adapter.super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View widget) {
        // getQuote() is dereferenced unchecked, so the span must only be attached to comments that
        // carry a quote.
        OtherUserInfoIntents.startOtherUserInfoQuick(adapter.activity, comment.getQuote().getUserId(), false);
    }
}

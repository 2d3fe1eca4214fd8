/*
 * Forwards a click on a comment's reply control to the adapter's reply listener, with the comment
 * id and author name; if no listener is set, nothing happens.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {

    final CommentAdapter.Holder commentHolder;
    final ArticleComment comment;

    ReplyClickListener(CommentAdapter.Holder commentHolder, ArticleComment comment) {
        this.commentHolder = commentHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The more menu's reply entry makes the same onReply call, so both paths give the listener
        // the same arguments.
        if (commentHolder.adapter.replyListener != null) {
            commentHolder.adapter.replyListener.onReply(comment.getId(), comment.getUserName());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

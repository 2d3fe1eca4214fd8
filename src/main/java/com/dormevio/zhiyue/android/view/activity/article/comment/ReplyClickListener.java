/*
 * Starts a reply to one top-level comment by calling the adapter's reply listener with the comment
 * id and the author's name.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {

    final CommentAdapter.CommentAdapterOwner holder;
    final ArticleComment  comment;

    ReplyClickListener(CommentAdapter.CommentAdapterOwner holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 回复该评论
        if (null != holder.adapter.replyListener) {
            holder.adapter.replyListener.onReply(comment.getId(), comment.getUserName());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Click handler that opens the list of users who liked a comment. It passes the adapter's
 * activity, the comment id and 0, and the trace enter and exit calls wrap the body.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreeUsersClickListener implements View.OnClickListener {

    /**
     * The holder is used only to reach the adapter's activity.
     */
    final CommentAdapter.Holder commentHolder;
    final ArticleComment comment;

    AgreeUsersClickListener(CommentAdapter.Holder commentHolder, ArticleComment comment) {
        this.commentHolder = commentHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ArticleAgreeUsersActivity.start(commentHolder.adapter.activity, comment.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}

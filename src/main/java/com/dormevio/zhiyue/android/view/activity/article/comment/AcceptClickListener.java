/*
 * Sends the accept request for one comment when tapped, with the comment id, its author's user id
 * and the article item id. The reply goes to an AcceptCallback that updates this same row holder
 * and comment.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 采纳
@NBSInstrumented
class AcceptClickListener implements View.OnClickListener {
    final CommentAdapter.CommentAdapterOwner holder;
    final ArticleComment  comment;

    AcceptClickListener(CommentAdapter.CommentAdapterOwner holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // use is true when the replies layout is hidden and false when it is shown, and it is
        // passed to the request unchanged.
        boolean use = holder.repliesLayout.getVisibility() != View.VISIBLE;
        ZhiyueApplication.getInstance().getModel().helpUserAcceptComment(this, comment.getId(),
                comment.getUser().getUserId(), holder.adapter.articleItemId, use, new AcceptCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}

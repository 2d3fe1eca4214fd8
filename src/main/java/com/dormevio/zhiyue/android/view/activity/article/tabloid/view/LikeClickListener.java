/*
 * Handles a tap on a comment's agree count. It disables the count view, so a second tap cannot
 * start another request, then asks LikeService to send the request. The callback is bound to this
 * comment and this view. holder and comment are fixed at construction, so a listener always acts
 * on the comment it was built for.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends a like or unlike for one detail-screen comment; the adapter's LikeCallback re-enables
 * the count view and applies the result.
 */
@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final TabloidCommentAdapter adapter;
    final CommentHeaderViewHolder holder;
    final ArticleComment comment;

    LikeClickListener(final TabloidCommentAdapter adapter, final CommentHeaderViewHolder holder, final ArticleComment comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(final View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        holder.agreeCountText.setEnabled(false);
        holder.agreeCountText.setClickable(false);
        // The current state, not the target, is sent: 1 only when getLiked() is exactly 1, else 0.
        final int like = comment.getLiked() == 1 ? 1 : 0;
        new LikeService(adapter.zhiyueModel).loadIndexed(comment.getId(), like,
                adapter.new LikeCallback(comment, holder.agreeCountText));
        NBSEventTraceEngine.onClickEventExit();
    }
}

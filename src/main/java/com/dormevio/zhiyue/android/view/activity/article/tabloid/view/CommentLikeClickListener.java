/*
 * Sends a like request for one comment when its like view is tapped, using LikeService. The
 * outcome goes to the adapter's LikeCallback together with the comment and that view.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentLikeClickListener implements View.OnClickListener {
    final TabloidCommentAdapter3 adapter;
    final CommentViewHolder2 holder;
    final ArticleComment comment;

    CommentLikeClickListener(final TabloidCommentAdapter3 adapter, final CommentViewHolder2 holder, final ArticleComment comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(final View widget) {
        // The NBSEventTraceEngine enter and exit calls bracket the handler body and stay paired.
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // The like view is disabled and made unclickable before the request goes out; nothing in
        // this method turns it back on.
        holder.likeText.setEnabled(false);
        holder.likeText.setClickable(false);
        // The value is 1 only when getLiked() is exactly 1, so a value of 2 gives 0.
        final int like = comment.getLiked() == 1 ? 1 : 0;
        new LikeService(adapter.zhiyueModel).loadIndexed(comment.getId(), like,
                adapter.new LikeCallback(comment, holder.likeText));
        NBSEventTraceEngine.onClickEventExit();
    }
}

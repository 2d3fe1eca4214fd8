/*
 * Sends a like operation for one comment through LikeService and gives the result to the adapter's
 * LikeCallback, together with the like layout and the operation code.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 点赞监听器
@NBSInstrumented
class AcceptCommentClickListener implements View.OnClickListener {
    final CommentAdapter.CommentAdapterOwner holder;
    final ArticleComment  comment;

    AcceptCommentClickListener(CommentAdapter.CommentAdapterOwner holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both flags are cleared before the request, so further taps on the like layout are
        // ignored; the same layout is passed to LikeCallback.
        holder.likeLayout.setEnabled(false);
        holder.likeLayout.setClickable(false);

        // op follows the icon's current selected state: 1 when it is already selected and 0 when
        // it is not, so a tap on a selected icon sends 1.
        int op = holder.likeIconView.isSelected() ? 1 : 0;
        new LikeService(ZhiyueApplication.getInstance().getModel()) // ->
                .like(comment.getId(), op, holder.adapter.new LikeCallback(comment, holder.likeLayout, op));
        NBSEventTraceEngine.onClickEventExit();
    }
}

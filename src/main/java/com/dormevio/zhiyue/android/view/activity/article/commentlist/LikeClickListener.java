/*
 * Toggles a comment's like on click. It disables the like button, derives a state from the like
 * icon's selected flag and sends it through LikeService with the comment id and the adapter's area
 * id. An adapter LikeCallback built with the comment, like button, count text, avatar views and
 * the same state receives the result.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.action.LikeService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {

    final CommentAdapter.Holder commentHolder;
    final ArticleComment comment;

    LikeClickListener(CommentAdapter.Holder commentHolder, ArticleComment comment) {
        this.commentHolder = commentHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The button is disabled and made unclickable before the request, so repeat taps cannot
        // start another one from this button.
        commentHolder.likeButton.setEnabled(false);
        commentHolder.likeButton.setClickable(false);
        // The state is 1 when the icon is selected and 0 when it is not; the service and the
        // callback get the same value.
        int newState = commentHolder.likeIcon.isSelected() ? 1 : 0;
        new LikeService(ZhiyueApplication.getApp().getZhiyueModel()).toggleLike(this.comment.getId(), newState, commentHolder.adapter.areaId, commentHolder.adapter.new LikeCallback(this.comment, commentHolder.likeButton, commentHolder.likeCountText, commentHolder.agreeAvatars, newState));
        NBSEventTraceEngine.onClickEventExit();
    }
}

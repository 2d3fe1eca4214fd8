/*
 * Runs after a comment is posted from the tabloid list screen and, on success, raises the row's
 * participant counts through the adapter's JoinCountUpdater.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

/**
 * 评论后调回
 */
class CommentPostCallback implements CommentInputBar.PostCallback {
    final CommentButtonClickListener clickListener;
    CommentPostCallback(CommentButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onPostResult(ActionMessage msg, boolean isSuccess) {
        // Success needs the flag set, a non-null message and code 0. Any other result leaves all
        // counts unchanged.
        if (isSuccess && msg != null && msg.getCode() == 0) {
            clickListener.adapter.new JoinCountUpdater(clickListener.holder.joinCountText, clickListener.bean).incrementJoinCount();
        }
    }
}

/*
 * Does the same for the earlier-articles screen: after a successful comment it raises the row's
 * participant counts through the adapter's JoinCountUpdater.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

/**
 * 往期文章页评论后调回
 */
class ReplyPostCallback implements CommentInputBar.PostCallback {
    final CommentButtonClickListener clickListener;
    ReplyPostCallback(CommentButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onPostResult(ActionMessage msg, boolean isSuccess) {
        // JoinCountUpdater is an inner class of the adapter, hence the qualified creation below.
        // It runs only when the flag is set, a message came back and its code is 0.
        if (isSuccess && msg != null && msg.getCode() == 0) {
            clickListener.adapter.new JoinCountUpdater(clickListener.holder.joinCountText, clickListener.bean).incrementJoinCount();
        }
    }
}

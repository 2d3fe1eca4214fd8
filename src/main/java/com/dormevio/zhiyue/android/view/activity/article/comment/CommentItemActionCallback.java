/*
 * Carries out the menu choice for a nested item bound by CommentViewBinder: reply to it, copy its
 * text, report it, or delete it with the outcome sent to CommentItemDeleteHandler. The item and
 * the adapter are reached through the CommentItemClickListener that opened the menu and through
 * its binder.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.system.ClipboardHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.preview.MenuDialog;

// 评论：回复、复制、举报、删除
class CommentItemActionCallback implements MenuDialog.OnMenuItemClickListener {
    final CommentItemClickListener parent;

    CommentItemActionCallback(CommentItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMenuItemClick(View v) {
        Integer tag = (Integer) v.getTag();
        // 回复
        if (tag == 0) {
            if (null != parent.parent.holder.adapter.replyListener) {
                // The reply target is the nested item's own id and name, not those of the
                // top-level comment.
                parent.parent.holder.adapter.replyListener.onReply(parent.bvo.getId(), parent.bvo.getName());
            }
        } else if (tag == 3) { // 举报
            InformActivity.start(parent.parent.holder.adapter.activity, parent.bvo.getId(), 2);
        } else if (tag == 1) { // 复制评论内容
            new ClipboardHelper(parent.parent.holder.adapter.activity).copy(parent.bvo.getText());
            ToastHelper.showToastResource(parent.parent.holder.adapter.activity, R.string.copy_success);
        } else if (tag == 4) { // 删除
            DeleteCommentTask task = new DeleteCommentTask(parent.parent.holder.adapter.zhiyueModel, parent.bvo.getId());
            // Unlike the top-level path, the delete handler removes the item from the binder's own
            // list rather than from the adapter's comments.
            task.execute(new CommentItemDeleteHandler(this));
        }
    }
}

/*
 * Carries out the menu choice picked for a top-level comment. It can reply through the adapter's
 * reply listener, copy the text to the clipboard, open the report screen, or start a delete whose
 * result goes to DeleteCommentHandler. The comment and the row holder come from the
 * CommentActionClickListener that opened the menu.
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
class CommentActionCallback implements MenuDialog.OnMenuItemClickListener {
    final CommentActionClickListener parent;

    CommentActionCallback(CommentActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMenuItemClick(View v) {
        // The tag is compared with the numbers CommentActionClickListener gives its menu items (0,
        // 1, 3 or 4); any other value matches no branch and does nothing.
        Integer tag = (Integer) v.getTag();
        // 回复
        if (tag == 0) {
            // Reply is skipped silently when the adapter has no reply listener.
            if (null != parent.holder.adapter.replyListener) {
                parent.holder.adapter.replyListener.onReply(parent.comment.getId(), parent.comment.getUserName());
            }
        } else if (tag == 3) { // 举报
            InformActivity.start(parent.holder.adapter.activity, parent.comment.getId(), 2);
        } else if (tag == 1) { // 复制评论内容
            new ClipboardHelper(parent.holder.adapter.activity).copy(parent.comment.getText());
            ToastHelper.showToastResource(parent.holder.adapter.activity, R.string.copy_success);
        } else if (tag == 4) { // 删除
            DeleteCommentTask task = new DeleteCommentTask(parent.holder.adapter.zhiyueModel, parent.comment.getId());
            task.execute(new DeleteCommentHandler(this));
        }
    }
}

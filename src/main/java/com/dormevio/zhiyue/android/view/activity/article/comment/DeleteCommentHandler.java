/*
 * Reports the outcome of deleting a top-level comment. On success it toasts, removes the comment
 * from the adapter's comments list, notifies the adapter's delete listener and refreshes. On an
 * exception or a non-zero code it only toasts the failure.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;

class DeleteCommentHandler implements DeleteCommentTask.Callback {
    final CommentActionCallback parent;

    DeleteCommentHandler(CommentActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        if (e == null && result.getCode() == 0) {
            ToastHelper.showToastIfNotNull(parent.parent.holder.adapter.activity,
                    parent.parent.holder.adapter.activity.getString(R.string.comment_delete_success));
            // Removal is guarded by null, empty and contains checks, so a comment that is already
            // gone from the list causes no error.
            if ((parent.parent.holder.adapter.comments != null) && (parent.parent.holder.adapter.comments.size() > 0)
                    && (parent.parent.holder.adapter.comments.contains(parent.parent.comment))) {
                parent.parent.holder.adapter.comments.remove(parent.parent.comment);
            }
            // The delete listener runs after the removal and before notifyDataSetChanged, so it
            // sees the list without the deleted comment.
            if (null != parent.parent.holder.adapter.deleteListener) {
                parent.parent.holder.adapter.deleteListener.onDeleted();
            }
            parent.parent.holder.adapter.notifyDataSetChanged();
        } else {
            ToastHelper.showToastIfNotNull(parent.parent.holder.adapter.activity,
                    parent.parent.holder.adapter.activity.getString(R.string.comment_delete_fail));
        }
    }
}

/*
 * Reports the outcome of deleting a nested item. On success it toasts, removes the item from the
 * owning CommentViewBinder's list and refreshes the adapter. On an exception or a non-zero code it
 * only toasts the failure.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;

class CommentItemDeleteHandler implements DeleteCommentTask.Callback {

    final CommentItemActionCallback parent;

    CommentItemDeleteHandler(CommentItemActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // result is read only when no exception came back, because the && stops at a non-null e.
        if (e == null && result.getCode() == 0) {
            ToastHelper.showToastIfNotNull(parent.parent.parent.holder.adapter.activity,
                    parent.parent.parent.holder.adapter.activity.getString(R.string.comment_delete_success));
            // The list changes only if it exists, is non-empty and still holds this item, so a
            // late or repeated callback leaves it as it is.
            if ((parent.parent.parent.comments != null) && (parent.parent.parent.comments.size() > 0)
                    && (parent.parent.parent.comments.contains(parent.parent.bvo))) {
                parent.parent.parent.comments.remove(parent.parent.bvo);
            }
            parent.parent.parent.holder.adapter.notifyDataSetChanged();
        } else {
            ToastHelper.showToastIfNotNull(parent.parent.parent.holder.adapter.activity,
                    parent.parent.parent.holder.adapter.activity.getString(R.string.comment_delete_fail));
        }
    }
}

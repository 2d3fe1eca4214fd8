/*
 * Handles the result of a delete started from CommentOptionsItemListener. On success it shows the
 * success toast, removes the comment if it is still listed, and then refreshes the whole list. On
 * an exception or a nonzero code it shows the failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;

class CommentOptionsDeleteCallback implements DeleteCommentTask.CommentDeleteListener {
    final CommentOptionsItemListener parent;

    CommentOptionsDeleteCallback(final CommentOptionsItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(final Exception exception, final ActionMessage message) {
        // message is read only when exception is null, because && short-circuits.
        if (exception == null && message.getCode() == 0) {
            ToastHelper.showToastIfNotNull(parent.parent.adapter.activity, parent.parent.adapter.activity.getString(R.string.comment_delete_success));
            // The contains check means a second success callback for the same comment removes
            // nothing.
            if (parent.parent.adapter.getData() != null
                    && parent.parent.adapter.getData().size() > 0
                    && parent.parent.adapter.getData().contains(parent.parent.comment)) {
                parent.parent.adapter.removeItem(parent.parent.comment);
            }

            // This runs on every success, whether or not the comment was removed.
            parent.parent.adapter.notifyDataSetChanged();
        } else {
            ToastHelper.showToastIfNotNull(parent.parent.adapter.activity, parent.parent.adapter.activity.getString(R.string.comment_delete_fail));
        }
    }
}

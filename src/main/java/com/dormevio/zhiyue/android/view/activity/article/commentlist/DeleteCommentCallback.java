/*
 * Handles the result of a delete-comment task started from a comment's more menu. On an error or a
 * nonzero code it shows a failure toast and stops. Otherwise it shows a success toast, removes the
 * comment from the adapter's list, calls the delete listener and redraws the list. It reaches the
 * adapter and comment through the menu item listener's outer click listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;

class DeleteCommentCallback implements DeleteCommentTask.Callback {

    final MoreMenuItemClickListener outer;

    DeleteCommentCallback(MoreMenuItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        // Because of short-circuiting, actionMessage is read only when no exception was passed.
        if (e != null || actionMessage.getCode() != 0) {
            ToastHelper.showToastIfNotNull(outer.outer.commentHolder.adapter.activity,
                    outer.outer.commentHolder.adapter.activity.getString(R.string.comment_delete_fail));
            return;
        }
        ToastHelper.showToastIfNotNull(outer.outer.commentHolder.adapter.activity,
                outer.outer.commentHolder.adapter.activity.getString(R.string.comment_delete_success));
        // The comment is removed only when the list is non-null, non-empty and actually contains
        // it, so a missing comment leaves the list unchanged.
        if (outer.outer.commentHolder.adapter.comments != null &&
                outer.outer.commentHolder.adapter.comments.size() > 0 &&
                outer.outer.commentHolder.adapter.comments.contains(outer.outer.comment))
            outer.outer.commentHolder.adapter.comments.remove(outer.outer.comment);

        if (outer.outer.commentHolder.adapter.deleteListener != null)
            outer.outer.commentHolder.adapter.deleteListener.onCommentDeleted();

        // The redraw comes last, so the list reflects the removal.
        outer.outer.commentHolder.adapter.notifyDataSetChanged();
    }
}

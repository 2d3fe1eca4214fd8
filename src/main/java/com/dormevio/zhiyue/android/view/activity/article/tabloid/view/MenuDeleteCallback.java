/*
 * Turns the answer to a comment delete into a toast and, on success, removes that comment from the
 * adapter's list.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;

/**
 * Removes the comment from the detail screen's list after a delete from MenuCallback succeeds.
 */
class MenuDeleteCallback implements DeleteCommentTask.CommentDeleteListener {
    final MenuCallback parent;

    MenuDeleteCallback(final MenuCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handle(final Exception exception, final ActionMessage message) {
        final TabloidCommentAdapter adapter = parent.parent.adapter;
        // Success needs no exception, a message and code 0; anything else, a null message
        // included, shows the failure toast and leaves the list as it was.
        if (exception == null && message != null && message.getCode() == 0) {
            ToastHelper.showToastIfNotNull(adapter.activity, adapter.activity.getString(R.string.comment_delete_success));
            // The checks limit removal to a comment still in a non-null list, so a comment that is
            // already gone is passed over.
            if (adapter.getData() != null && adapter.getData().contains(parent.parent.comment)) {
                adapter.removeItem(parent.parent.comment);
            }
            // Runs after every successful delete, whether or not the row was found in the list.
            adapter.jz();
        } else {
            ToastHelper.showToastIfNotNull(adapter.activity, adapter.activity.getString(R.string.comment_delete_fail));
        }
    }
}

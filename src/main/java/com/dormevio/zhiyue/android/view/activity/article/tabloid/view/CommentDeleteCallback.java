/*
 * Handles the result of deleting a comment picked from the menu that CommentMenuClickListener2
 * opens. It reaches the adapter and the comment through CommentMenuItemListener and that
 * listener's own parent. On success it shows a toast and switches the detail screen's footer to
 * its empty view when the list held one entry. It then lowers the like count of the matching
 * parent entry when the deleted comment was a reply, and removes the comment from the adapter. On
 * an exception or a nonzero code it only shows the failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.DeleteCommentTask;

class CommentDeleteCallback implements DeleteCommentTask.CommentDeleteListener {
    /**
     * parent.parent is the CommentMenuClickListener2 that built the menu; it holds both the
     * adapter and the comment.
     */
    final CommentMenuItemListener parent;

    CommentDeleteCallback(final CommentMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(final Exception exception, final ActionMessage message) {
        // Short-circuit evaluation means message.getCode() is read only when exception is null,
        // and success needs code 0.
        if (exception == null && message.getCode() == 0) {
            ToastHelper.showToastIfNotNull(parent.parent.adapter.activity, parent.parent.adapter.activity.getString(R.string.comment_delete_success));
            // The size is checked before removal, so a size of 1 means the list is about to become
            // empty. The casts throw ClassCastException unless the adapter's activity is a
            // TabloidArticleDetailActivity.
            if (parent.parent.adapter.getData().size() == 1) {
                ((TabloidArticleDetailActivity) parent.parent.adapter.activity).footerPerchView.setVisibility(View.GONE);
                ((TabloidArticleDetailActivity) parent.parent.adapter.activity).footerEmptyView.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isNotBlank(parent.parent.comment
                    .getParentCommentId())) {
                // Each entry whose id equals the parent comment id has its likes lowered by one;
                // when no id matches, nothing changes.
                for (int i = 0; i < parent.parent.adapter.getData().size(); i++) {
                    if (StringUtils.equals(parent.parent.adapter.getData()
                            .get(i).getId(), parent.parent.comment
                            .getParentCommentId())) {
                        parent.parent.adapter.getData().get(i)
                                .setLikes(parent.parent.adapter.getData().get(i).getLikes() - 1);
                    }
                }
            }

            // Removal happens only while the comment is still listed, so a repeated callback
            // removes nothing.
            if (parent.parent.adapter.getData() != null
                    && parent.parent.adapter.getData().size() > 0
                    && parent.parent.adapter.getData().contains(parent.parent.comment)) {
                parent.parent.adapter.removeItem(parent.parent.comment);
            }
        } else {
            ToastHelper.showToastIfNotNull(parent.parent.adapter.activity, parent.parent.adapter.activity.getString(R.string.comment_delete_fail));
        }
    }
}

/*
 * Opens the action menu for a comment when its span is clicked. It first hides the detail screen's
 * comment input, then builds three MenuItem entries tagged 1, 2, and either 4 or 3. It shows them
 * in a MenuDialog, and the choice goes to CommentMenuItemListener. That listener keeps this object
 * as its parent, which is how later steps reach the adapter and the comment.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.preview.MenuDialog;
import com.dormevio.zhiyue.android.view.activity.preview.MenuItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class CommentMenuClickListener2 extends TabloidCommentAdapter3.MentionSpan {
    final TabloidCommentAdapter3 adapter;
    final ArticleComment comment;

    CommentMenuClickListener2(final TabloidCommentAdapter3 adapter,
                              final ArticleComment comment) {
        // adapter.super() is the qualified form needed to construct the inner class MentionSpan;
        // it makes the given adapter the enclosing instance.
        adapter.super();
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // The input is hidden only when the activity is a TabloidArticleDetailActivity; for any
        // other activity type this step is skipped.
        if (adapter.activity instanceof TabloidArticleDetailActivity) {
            ((TabloidArticleDetailActivity) adapter.activity).getCommentInputBar().hideInput();
        }

        final List<MenuItem> menuItems = new ArrayList<>();
        final MenuItem replyItem = new MenuItem("回复", 1);
        final MenuItem copyItem = new MenuItem("复制", 2);
        final MenuItem reportItem = new MenuItem("举报", 3);
        // Users with a role title and the comment's author get delete instead of report
        final MenuItem menuItem = StringUtils.isNotBlank(adapter.zhiyueModel
                .getUser().getRoleTitle()) || StringUtils.equals(comment
                .getUser().getUserId(), adapter.zhiyueModel.getUserId()) ? new MenuItem("删除", 4)
                : reportItem;
        // The entries are listed as reply, copy, then delete or report. CommentMenuItemListener
        // switches on the integer tags, not on these positions.
        menuItems.add(replyItem);
        menuItems.add(copyItem);
        menuItems.add(menuItem);
        MenuDialog.show(adapter.parentView.getContext(), menuItems,
                new CommentMenuItemListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}

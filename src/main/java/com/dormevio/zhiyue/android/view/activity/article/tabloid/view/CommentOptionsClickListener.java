/*
 * Opens the same reply, copy and delete-or-report menu as CommentMenuClickListener2. Unlike that
 * class, it is a plain click listener rather than a span, and it does not hide any comment input
 * first. The choice goes to CommentOptionsItemListener, which keeps this object as its parent to
 * reach the adapter and the comment.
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
class CommentOptionsClickListener implements View.OnClickListener {
    final TabloidCommentAdapter3 adapter;
    final ArticleComment comment;

    CommentOptionsClickListener(final TabloidCommentAdapter3 adapter, final ArticleComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // A fresh list and fresh items are built on every click, so the delete-or-report choice
        // reflects the user's role title and id at the moment of the click.
        final List<MenuItem> menuItems = new ArrayList<>();
        final MenuItem replyItem = new MenuItem("回复", 1);
        final MenuItem copyItem = new MenuItem("复制", 2);
        final MenuItem reportItem = new MenuItem("举报", 3);
        // Users with a role title and the comment's author get delete instead of report
        final MenuItem menuItem = StringUtils.isNotBlank(adapter.zhiyueModel
                .getUser().getRoleTitle()) || StringUtils.equals(comment
                .getUser().getUserId(), adapter.zhiyueModel.getUserId()) ? new MenuItem("删除", 4)
                : reportItem;
        menuItems.add(replyItem);
        menuItems.add(copyItem);
        // The third entry carries tag 4 for delete or 3 for report, and CommentOptionsItemListener
        // switches on these tags.
        menuItems.add(menuItem);
        // The dialog takes its context from the adapter's parentView rather than from its
        // activity.
        MenuDialog.show(adapter.parentView.getContext(), menuItems,
                new CommentOptionsItemListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}

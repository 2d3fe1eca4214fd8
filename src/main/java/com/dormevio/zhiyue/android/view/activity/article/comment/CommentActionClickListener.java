/*
 * Opens the action menu for a top-level comment with three entries: reply (0), copy (1), and
 * either report (3) or delete (4). Delete replaces report when the current user has a non-blank
 * role title or wrote the comment. The chosen tag is acted on by CommentActionCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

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
class CommentActionClickListener implements View.OnClickListener {
    final CommentAdapter.CommentAdapterOwner holder;
    final ArticleComment  comment;

    CommentActionClickListener(CommentAdapter.CommentAdapterOwner holder, ArticleComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<MenuItem> items = new ArrayList<MenuItem>();
        MenuItem reply = new MenuItem("回复", 0); // 0
        MenuItem copy = new MenuItem("复制", 1); // 1
        MenuItem inform = new MenuItem("举报", 3); // 3
        // Example: a user with no role title sees reply, copy and report on someone else's
        // comment, and reply, copy and delete on their own.
        if (StringUtils.isNotBlank(holder.adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(holder.adapter.zhiyueModel.getUserId(), comment.getUser().getUserId())) {
            inform = new MenuItem("删除", 4); // 4
        }
        // The order is fixed, so the third slot holds either report or delete, never both.
        items.add(reply);
        items.add(copy);
        items.add(inform);
        MenuDialog.show(holder.adapter.activity, items, new CommentActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}

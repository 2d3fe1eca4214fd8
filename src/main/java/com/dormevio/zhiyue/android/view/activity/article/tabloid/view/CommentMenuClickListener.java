/*
 * Opens the action menu for one comment in the tabloid comment list. When the host is the detail
 * activity, it first resets that activity's comment input. It then builds the menu: a view entry,
 * reply and copy always, plus either delete or report depending on who is looking. MenuCallback
 * handles the chosen item; it receives this listener and so reaches the adapter and the comment.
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

/**
 * 评论菜单点击监听器
 */
@NBSInstrumented
class CommentMenuClickListener extends TabloidCommentAdapter.BaseClickListener {

    final TabloidCommentAdapter adapter;
    final ArticleComment comment;

    /**
     * 构造函数
     *
     * @param adapter 适配器
     * @param comment 评论
     */
    CommentMenuClickListener(TabloidCommentAdapter adapter, ArticleComment comment) {
        // BaseClickListener is an inner class of TabloidCommentAdapter, so its constructor needs
        // the adapter as its enclosing instance, which this qualified super call supplies.
        adapter.super();
        this.adapter = adapter;
        this.comment = comment;

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (adapter.activity instanceof TabloidArticleDetailActivity) {
            ((TabloidArticleDetailActivity) adapter.activity).getCommentInputBar().resetInput();
        }

        List<MenuItem> items = new ArrayList<>();

        MenuItem REPLY = null;
        MenuItem CHAT = new MenuItem("查看对话", 0);
        // A comment whose parent id is blank or "0" counts as top level and gets the view-replies
        // entry. Any other comment falls back to the view-conversation entry. Both entries carry
        // id 0.
        if (StringUtils.isBlank(comment.getParentCommentId())
                || StringUtils.equals(comment.getParentCommentId(), "0")) {
            REPLY = new MenuItem("查看回复", 0);
        }
        if (REPLY == null) {
            REPLY = CHAT;
        }

        MenuItem reply = new MenuItem("回复", 1);
        MenuItem copy = new MenuItem("复制", 2);
        MenuItem report = new MenuItem("举报", 3);
        MenuItem delete = new MenuItem("删除", 4);

        items.add(REPLY);
        items.add(reply);
        items.add(copy);

        // Delete is offered when the current user has a non-blank role title or wrote the comment,
        // and everyone else sees report instead. Either way the menu always holds four entries.
        if (StringUtils.isNotBlank(adapter.zhiyueModel.getUser().getRoleTitle()) //工作人员
                || StringUtils.equals(comment.getUser().getUserId(), adapter.zhiyueModel.getUserId())) {// 自己的评论
            items.add(delete);
        } else {
            items.add(report);
        }

        MenuDialog.show(adapter.recyclerView.getContext(), items, new MenuCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}

/*
 * Builds and shows the action menu for one comment. Each MenuItem carries a numeric flag that
 * MoreMenuItemClickListener reads to choose the action: 0 reply, 1 copy, 2 like toggle, 3 report,
 * 4 delete.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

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
class MoreMenuClickListener implements View.OnClickListener {

    final CommentAdapter.Holder commentHolder;
    final ArticleComment comment;

    MoreMenuClickListener(CommentAdapter.Holder commentHolder, ArticleComment comment) {
        this.commentHolder = commentHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final List<MenuItem> menuItems = new ArrayList<>();
        // The label reads "like" and becomes "cancel like" when the comment's getLiked() is
        // nonzero; the flag stays 2 either way.
        MenuItem likeItem = new MenuItem("点赞", 2);
        if (comment.getLiked() != 0)
            likeItem.setName("取消点赞");
        MenuItem replyItem = new MenuItem("回复", 0);
        MenuItem copyItem = new MenuItem("复制", 1);

        MenuItem reportOrDeleteItem = new MenuItem("举报", 3);
        // Delete replaces report when the current user has a non-blank role title or is the
        // comment's author. For example, a user with no role title opening someone else's comment
        // gets report.
        if (StringUtils.isNotBlank(commentHolder.adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(commentHolder.adapter.zhiyueModel.getUserId(), comment.getUser().getUserId())) {
            reportOrDeleteItem = new MenuItem("删除", 4);
        }

        menuItems.add(replyItem);
        // Copy appears only for type 0 comments with non-blank text. The final order is reply,
        // copy if present, like, then report or delete.
        if (comment.getType() == 0 && StringUtils.isNotBlank(comment.getText()))
            menuItems.add(copyItem);
        menuItems.add(likeItem);
        menuItems.add(reportOrDeleteItem);


        MenuDialog.show(commentHolder.adapter.activity, menuItems, new MoreMenuItemClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}

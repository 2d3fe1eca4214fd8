/*
 * Opens the same reply, copy and report-or-delete menu as the top-level listener, but for one
 * nested item in a CommentViewBinder row. CommentViewBinder.bind attaches it to help and normal
 * rows, and the chosen tag goes to CommentItemActionCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.preview.MenuDialog;
import com.dormevio.zhiyue.android.view.activity.preview.MenuItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class CommentItemClickListener implements View.OnClickListener {
    final CommentViewBinder parent;
    final CommentBvo                 bvo;

    CommentItemClickListener(CommentViewBinder parent, CommentBvo data) {
        this.parent = parent;
        this.bvo = data;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<MenuItem> items = new ArrayList<MenuItem>();
        MenuItem reply = new MenuItem("回复", 0); // 0
        MenuItem copy = new MenuItem("复制", 1); // 1
        MenuItem inform = new MenuItem("举报", 3); // 3
        // Delete (4) takes the place of report (3) when the current user has a non-blank role
        // title or when their user id equals the item's user id.
        if (StringUtils.isNotBlank(parent.holder.adapter.zhiyueModel.getUser().getRoleTitle())
                || StringUtils.equals(parent.holder.adapter.zhiyueModel.getUserId(), bvo.getUserId())) {
            inform = new MenuItem("删除", 4); // 4
        }
        // The items are added in a fixed order, so the menu always has exactly three entries.
        items.add(reply);
        items.add(copy);
        items.add(inform);
        MenuDialog.show(parent.holder.adapter.activity, items, new CommentItemActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}

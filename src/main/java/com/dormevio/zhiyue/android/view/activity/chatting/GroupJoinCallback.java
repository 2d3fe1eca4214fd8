/*
 * Handles the result of joining a recommended group. An error or a non-zero code shows a notice
 * with the message or "加入失败". Otherwise the notice confirms the join and the group's chat opens
 * through ChattingLauncher.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.GroupService;

/** Joined: the group's chat opens. Refused: the server's message is shown. */
class GroupJoinCallback implements GroupService.ActionCallback {
    final DiscoverGroupNewActivity activity;
    final GroupMeta group;

    GroupJoinCallback(DiscoverGroupNewActivity activity, GroupMeta group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage am) {
        // The exception is checked first, then the server's code; the success branch runs last.
        if (e != null) {
            activity.notice(e.getMessage() != null ? e.getMessage() : "加入失败");
        } else if (am != null && am.getCode() != 0) {
            activity.notice(StringUtils.isNotBlank(am.getMessage()) ? am.getMessage() : "加入失败");
        } else {
            activity.notice("已加入" + group.getName());
            // Opens the chat with the group captured when the join started.
            ChattingLauncher.startGroupChatting(activity, group.getName(), group.getId());
        }
    }
}

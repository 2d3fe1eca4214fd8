/*
 * Builds ChattingActivity intents for private and group chats. The only difference between them is
 * the group flag. openChatting sends a blank target to the message centre instead of a chat.
 * intent adds FLAG_ACTIVITY_NEW_TASK whenever the context is not an Activity, so
 * startPrivateChatting also works from a plain Context.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

/**
 * Opens a conversation: with one user (private chat), with a group, or, without a target, the
 * list of my conversations.
 */
public class ChattingLauncher {

    /**
     * True for a group chat and false for a private one. It reaches the conversation fragment
     * through the copied extras.
     */
    static final String EXTRA_GROUP = "group";

    public static void startPrivateChatting(Context context, String name, String userId) {
        // The context may be an application or service context; intent adds the task flag it
        // needs.
        context.startActivity(intent(context, name, userId, false));
    }

    public static void startGroupChatting(Activity activity, String groupName, String groupId) {
        activity.startActivity(intent(activity, groupName, groupId, true));
    }

    /** With a target the conversation opens; without one, the message centre lists them all. */
    public static void openChatting(Activity activity, String title, String targetId, boolean group) {
        // A null or blank target opens the message centre with 0 and no chat.
        if (StringUtils.isBlank(targetId)) {
            VipMessageCenterActivity.start(activity, 0);
            return;
        }
        activity.startActivity(intent(activity, title, targetId, group));
    }

    static Intent intent(Context context, String title, String targetId, boolean group) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(ChattingActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(ChattingActivity.EXTRA_TITLE, title);
        intent.putExtra(EXTRA_GROUP, group);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}

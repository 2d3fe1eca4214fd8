/*
 * Builds and sends one message type, OpenRedPackageMessage, through RongIMClient as a private
 * message. Before sending, it stores the target's name and avatar in RongCloudEvent, so the chat
 * can show them instead of the bare id.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/** Sends the app's own messages through the IM service. */
public class RongCloudWrapper {

    static final String OPEN_RED_PACKAGE_TEXT = "[红包已领取]";

    /**
     * Tells the sender of a red packet (targetId, shown as targetName with their avatar) in a
     * private chat that it was opened; extra says which packet and by whom.
     */
    public static void sendMessageOpenRedPackage(String targetId, String targetName, String avatarUrl,
            OpenRedPackageMessageExtraMeta extra) {
        // A blank avatarUrl gives a null portrait, and a null targetId makes refreshUserInfo
        // ignore the entry.
        RongCloudEvent.getInstance().refreshUserInfo(new UserInfo(targetId, targetName,
                StringUtils.isNotBlank(avatarUrl) ? Uri.parse(avatarUrl) : null));
        String extraJson;
        try {
            extraJson = JsonWriter.toJson(extra);
        } catch (Exception e) {
            extraJson = null;
        }
        OpenRedPackageMessage message = new OpenRedPackageMessage(OPEN_RED_PACKAGE_TEXT, extraJson);
        // The fixed text is passed again as the push content; neither callback acts on the
        // outcome.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, message,
                OPEN_RED_PACKAGE_TEXT, null, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message result) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}

/*
 * Result callback for the IM client's conversation query. It forwards the list or the error code
 * to the message centre, unless that screen is already finishing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The IM kit's answer with the user's conversations for the message centre.
 */
class ConversationsCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final VipMessageCenterActivity activity;

    ConversationsCallback(VipMessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Conversation> result) {
        // The answer may arrive after the screen began closing; it is dropped then, so no UI work
        // is done on a finishing activity.
        if (!activity.isFinishing()) {
            activity.onConversations(result);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (!activity.isFinishing()) {
            // The error code is passed as its string form, so the activity receives text.
            activity.onConversationsFailed(String.valueOf(errorCode));
        }
    }
}

/*
 * Result callback that acts once the earlier call it was passed to succeeds. It removes the given
 * conversation from RongIM by its type and target id and hands completion to
 * RemoveConversationDoneCallback. An error does nothing, so the conversation stays.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class RemoveConversationCallback extends RongIMClient.ResultCallback<Boolean> {
    final Conversation conversation;
    final ConversationListCallback listCallback;

    RemoveConversationCallback(ConversationListCallback listCallback, Conversation conversation) {
        this.listCallback = listCallback;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(Boolean result) {
        RongIM.getInstance().removeConversation(this.conversation.getConversationType(), this.conversation.getTargetId(), new RemoveConversationDoneCallback(this));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}

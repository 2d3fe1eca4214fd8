/*
 * Result callback of the conversation list that starts clearMessages for every private
 * conversation. Each clear gets its own RemoveConversationCallback, which holds this callback and
 * that conversation.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * After leaving dating, the private chats are cleared: for each private conversation its messages
 * are cleared first, then RemoveConversationCallback removes it. Errors are dropped.
 */
class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final SettingPresenter presenter;

    ConversationListCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        // A null list ends the work; conversations of other types are left untouched.
        if (conversations == null) {
            return;
        }
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                // This loop does not wait for the clears; each one reports only to its own
                // callback, so their answers can come back in any order.
                RongIM.getInstance().clearMessages(conversation.getConversationType(), conversation.getTargetId(),
                        new RemoveConversationCallback(this, conversation));
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}

/*
 * Completion callback for the conversation removal. Both its success and error handlers are empty,
 * so the outcome is not acted on.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import io.rong.imlib.RongIMClient;

class RemoveConversationDoneCallback extends RongIMClient.ResultCallback<Boolean> {
    final RemoveConversationCallback removeCallback;

    RemoveConversationDoneCallback(RemoveConversationCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}

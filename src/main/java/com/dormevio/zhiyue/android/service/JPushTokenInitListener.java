package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then reports the JPush tokens that came before it and stops listening.
 */
class JPushTokenInitListener extends QueuedInitListener<String> {

    final JPushBroadcastReceiver receiver;

    JPushTokenInitListener(JPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    List<String> detach() {
        receiver.tokenInitListener = null;
        return receiver.pendingTokens;
    }

    @Override
    void replay(String item) {
        receiver.dispatchToken(item);
    }
}

/*
 * Binds QueuedInitListener to the receiver's token queue: detach clears tokenInitListener and
 * returns pendingTokens, and each token is replayed through dispatchToken, oldest first.
 */
package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then reports the JPush tokens that came before it and stops listening.
 */
class JPushTokenInitListener extends QueuedInitListener<JPushBroadcastReceiver, String> {

    JPushTokenInitListener(JPushBroadcastReceiver receiver) {
        super(receiver);
    }

    @Override
    List<String> detach() {
        owner.tokenInitListener = null;
        return owner.pendingTokens;
    }

    @Override
    void replay(String item) {
        owner.dispatchToken(item);
    }
}

/*
 * Replays XG tokens received before app init. detach clears the receiver's tokenInitImp and hands
 * back its tokenList, and each entry is then passed through onToken.
 */
package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then reports the XG tokens that came before it and stops listening.
 */
class XGTokenInitListener extends QueuedInitListener<XGPushBroadcastReceiver, String> {

    XGTokenInitListener(XGPushBroadcastReceiver receiver) {
        super(receiver);
    }

    @Override
    List<String> detach() {
        owner.tokenInitImp = null;
        return owner.tokenList;
    }

    @Override
    void replay(String item) {
        owner.onToken(item);
    }
}

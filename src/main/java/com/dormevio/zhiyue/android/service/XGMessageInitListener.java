/*
 * Replays XG messages that were queued before app init. detach unhooks this listener by clearing
 * the receiver's messAppInitImp and returns its pending messList, and each item then goes back
 * through onMessage.
 */
package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then handles the XG messages that came before it, in order, and stops
 * listening.
 */
class XGMessageInitListener extends QueuedInitListener<XGPushBroadcastReceiver, String> {

    XGMessageInitListener(XGPushBroadcastReceiver receiver) {
        super(receiver);
    }

    @Override
    List<String> detach() {
        owner.messAppInitImp = null;
        return owner.messList;
    }

    @Override
    void replay(String item) {
        owner.onMessage(item);
    }
}

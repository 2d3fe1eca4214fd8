package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then handles the XG messages that came before it, in order, and stops
 * listening.
 */
class XGMessageInitListener extends QueuedInitListener<String> {

    final XGPushBroadcastReceiver receiver;

    XGMessageInitListener(XGPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    List<String> detach() {
        receiver.messAppInitImp = null;
        return receiver.messList;
    }

    @Override
    void replay(String item) {
        receiver.onMessage(item);
    }
}

package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then dispatches the JPush messages that came before it, in order, and
 * stops listening.
 */
class JPushMessageInitListener extends QueuedInitListener<String> {

    final JPushBroadcastReceiver receiver;

    JPushMessageInitListener(JPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    List<String> detach() {
        receiver.messAppInitImp = null;
        return receiver.messList;
    }

    @Override
    void replay(String item) {
        receiver.dispatchMessage(item);
    }
}

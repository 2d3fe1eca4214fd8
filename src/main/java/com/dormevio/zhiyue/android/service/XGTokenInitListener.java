package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then reports the XG tokens that came before it and stops listening.
 */
class XGTokenInitListener extends QueuedInitListener<String> {

    final XGPushBroadcastReceiver receiver;

    XGTokenInitListener(XGPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    List<String> detach() {
        receiver.tokenInitImp = null;
        return receiver.tokenList;
    }

    @Override
    void replay(String item) {
        receiver.onToken(item);
    }
}

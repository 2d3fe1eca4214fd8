/*
 * Binds QueuedInitListener to JPushBroadcastReceiver's messages: detach clears messAppInitImp and
 * returns messList, and each queued string is replayed through dispatchMessage.
 */
package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then dispatches the JPush messages that came before it, in order, and
 * stops listening.
 */
class JPushMessageInitListener extends QueuedInitListener<JPushBroadcastReceiver, String> {

    JPushMessageInitListener(JPushBroadcastReceiver receiver) {
        super(receiver);
    }

    @Override
    List<String> detach() {
        owner.messAppInitImp = null;
        return owner.messList;
    }

    @Override
    void replay(String item) {
        owner.dispatchMessage(item);
    }
}

package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then handles the notification clicks that came before it, in order,
 * and stops listening.
 */
class MiPushInitListener extends QueuedInitListener<MiPushBroadcastReceiver.PendingClick> {

    final MiPushBroadcastReceiver receiver;

    MiPushInitListener(MiPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    List<MiPushBroadcastReceiver.PendingClick> detach() {
        receiver.bindAppInitImp = null;
        return receiver.bindList;
    }

    @Override
    void replay(MiPushBroadcastReceiver.PendingClick item) {
        receiver.onNotificationMessageClicked(item.getContext(), item.getMessage());
    }
}

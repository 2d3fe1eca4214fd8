/*
 * Binds QueuedInitListener to MiPushBroadcastReceiver: detach clears bindAppInitImp and takes
 * bindList, and each PendingClick is replayed through onNotificationMessageClicked with its saved
 * context and message.
 */
package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then handles the notification clicks that came before it, in order,
 * and stops listening.
 */
class MiPushInitListener extends QueuedInitListener<MiPushBroadcastReceiver, MiPushBroadcastReceiver.PendingClick> {

    MiPushInitListener(MiPushBroadcastReceiver receiver) {
        super(receiver);
    }

    @Override
    List<MiPushBroadcastReceiver.PendingClick> detach() {
        owner.bindAppInitImp = null;
        return owner.bindList;
    }

    @Override
    void replay(MiPushBroadcastReceiver.PendingClick item) {
        owner.onNotificationMessageClicked(item.getContext(), item.getMessage());
    }
}

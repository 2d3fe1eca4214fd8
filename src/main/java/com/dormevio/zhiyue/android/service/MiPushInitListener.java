package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the app's init; then handles the notification clicks that came before it, in order,
 * and stops listening.
 */
class MiPushInitListener extends AnimationCallbacks.EmptyAnimationListener {

    final MiPushBroadcastReceiver receiver;

    MiPushInitListener(MiPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void doEnd() {
        if (ZhiyueApplication.getInstance().initState.get() < 1) {
            return;
        }
        AnimationCallbacks.getInstance().removeListener(this);
        receiver.bindAppInitImp = null;
        if (receiver.bindList == null) {
            return;
        }
        List<MiPushBroadcastReceiver.PendingClick> pending =
                new ArrayList<MiPushBroadcastReceiver.PendingClick>(receiver.bindList);
        receiver.bindList.clear();
        for (MiPushBroadcastReceiver.PendingClick click : pending) {
            receiver.onNotificationMessageClicked(click.getContext(), click.getMessage());
        }
    }
}

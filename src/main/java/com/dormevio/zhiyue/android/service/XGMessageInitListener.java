package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the app's init; then handles the XG messages that came before it, in order, and stops
 * listening.
 */
class XGMessageInitListener extends AnimationCallbacks.EmptyAnimationListener {

    final XGPushBroadcastReceiver receiver;

    XGMessageInitListener(XGPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void doEnd() {
        if (ZhiyueApplication.getInstance().initState.get() < 1) {
            return;
        }
        AnimationCallbacks.getInstance().removeListener(this);
        receiver.messAppInitImp = null;
        if (receiver.messList == null) {
            return;
        }
        List<String> pending = new ArrayList<String>(receiver.messList);
        receiver.messList.clear();
        for (String message : pending) {
            receiver.onMessage(message);
        }
    }
}

package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the app's init; then reports the JPush tokens that came before it and stops listening.
 */
class JPushTokenInitListener extends AnimationCallbacks.EmptyAnimationListener {

    final JPushBroadcastReceiver receiver;

    JPushTokenInitListener(JPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void doEnd() {
        if (ZhiyueApplication.getInstance().initState.get() < 1) {
            return;
        }
        AnimationCallbacks.getInstance().removeListener(this);
        receiver.tokenInitListener = null;
        if (receiver.pendingTokens == null) {
            return;
        }
        List<String> pending = new ArrayList<String>(receiver.pendingTokens);
        receiver.pendingTokens.clear();
        for (String token : pending) {
            receiver.dispatchToken(token);
        }
    }
}

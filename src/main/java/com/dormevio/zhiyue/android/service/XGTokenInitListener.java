package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the app's init; then reports the XG tokens that came before it and stops listening.
 */
class XGTokenInitListener extends AnimationCallbacks.EmptyAnimationListener {

    final XGPushBroadcastReceiver receiver;

    XGTokenInitListener(XGPushBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void doEnd() {
        if (ZhiyueApplication.getInstance().initState.get() < 1) {
            return;
        }
        AnimationCallbacks.getInstance().removeListener(this);
        receiver.tokenInitImp = null;
        if (receiver.tokenList == null) {
            return;
        }
        List<String> pending = new ArrayList<String>(receiver.tokenList);
        receiver.tokenList.clear();
        for (String token : pending) {
            receiver.onToken(token);
        }
    }
}

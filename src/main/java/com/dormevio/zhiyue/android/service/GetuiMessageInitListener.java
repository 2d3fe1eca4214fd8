package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the app's init; then runs the Getui messages that came before it, in order, and stops
 * listening.
 */
class GetuiMessageInitListener extends AnimationCallbacks.EmptyAnimationListener {

    final GetuiPushMessageService service;

    GetuiMessageInitListener(GetuiPushMessageService service) {
        this.service = service;
    }

    @Override
    public void doEnd() {
        if (ZhiyueApplication.getInstance().initState.get() < 1) {
            return;
        }
        AnimationCallbacks.getInstance().removeListener(this);
        service.clientIdListener = null;
        if (service.pendingMessages == null) {
            return;
        }
        List<GetuiPushMessageService.PendingMessage> pending =
                new ArrayList<GetuiPushMessageService.PendingMessage>(service.pendingMessages);
        service.pendingMessages.clear();
        for (GetuiPushMessageService.PendingMessage p : pending) {
            service.onReceiveMessageData(p.getContext(), p.getMessage());
        }
    }
}

package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then runs the Getui messages that came before it, in order, and stops
 * listening.
 */
class GetuiMessageInitListener extends QueuedInitListener<GetuiPushMessageService.PendingMessage> {

    final GetuiPushMessageService service;

    GetuiMessageInitListener(GetuiPushMessageService service) {
        this.service = service;
    }

    @Override
    List<GetuiPushMessageService.PendingMessage> detach() {
        service.clientIdListener = null;
        return service.pendingMessages;
    }

    @Override
    void replay(GetuiPushMessageService.PendingMessage item) {
        service.onReceiveMessageData(item.getContext(), item.getMessage());
    }
}

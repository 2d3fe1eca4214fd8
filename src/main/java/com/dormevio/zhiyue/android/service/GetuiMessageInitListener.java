/*
 * Binds QueuedInitListener to GetuiPushMessageService: detach clears the service's
 * clientIdListener and hands over pendingMessages. Each queued item is then sent back through
 * onReceiveMessageData with its saved context and message.
 */
package com.dormevio.zhiyue.android.service;

import java.util.List;

/**
 * Waits for the app's init; then runs the Getui messages that came before it, in order, and stops
 * listening.
 */
class GetuiMessageInitListener
        extends QueuedInitListener<GetuiPushMessageService, GetuiPushMessageService.PendingMessage> {

    GetuiMessageInitListener(GetuiPushMessageService service) {
        super(service);
    }

    @Override
    List<GetuiPushMessageService.PendingMessage> detach() {
        owner.clientIdListener = null;
        return owner.pendingMessages;
    }

    @Override
    void replay(GetuiPushMessageService.PendingMessage item) {
        owner.onReceiveMessageData(item.getContext(), item.getMessage());
    }
}

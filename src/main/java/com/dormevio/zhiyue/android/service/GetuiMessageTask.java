/*
 * As a Runnable, the task decodes the message's payload bytes as UTF-8 and hands the text to
 * PushMessageDelivery, which sends it to the application's handler.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Logger2;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * One Getui pass-through message: its payload is the message JSON, handed to the app's handler.
 */
class GetuiMessageTask implements Runnable {

    final GetuiPushMessageService service;
    final GTTransmitMessage message;
    final Context context;

    GetuiMessageTask(GetuiPushMessageService service, GTTransmitMessage message, Context context) {
        this.service = service;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        // A null message is treated like one without a payload: it is logged at debug level and
        // dropped.
        byte[] payload = message != null ? message.getPayload() : null;
        if (payload == null) {
            Logger2.debug("GetuiPushMessageService", "message without payload");
            return;
        }
        // The delivery result is ignored, so a blank payload or a missing handler drops the
        // message without further notice.
        PushMessageDelivery.deliver(new String(payload, StandardCharsets.UTF_8));
    }
}

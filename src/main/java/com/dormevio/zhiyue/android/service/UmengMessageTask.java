/*
 * Wraps a received Umeng message so that its custom JSON goes through PushMessageDelivery on
 * whichever executor thread runs the task.
 */
package com.dormevio.zhiyue.android.service;

import com.umeng.message.entity.UMessage;

/**
 * One Umeng custom message: its custom field is the message JSON, handed to the app's handler.
 */
class UmengMessageTask implements Runnable {

    final UmengPushMessageService service;
    final UMessage message;

    UmengMessageTask(UmengPushMessageService service, UMessage message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        // A null message is skipped, so nothing is delivered for it.
        if (message != null) {
            PushMessageDelivery.deliver(message.custom);
        }
    }
}

/*
 * The message is already text, so run passes it straight to PushMessageDelivery and ignores
 * whether delivery succeeded.
 */
package com.dormevio.zhiyue.android.service;

/**
 * One JPush custom message: its text is the message JSON, handed to the app's handler.
 */
class JPushMessageTask implements Runnable {

    final JPushBroadcastReceiver receiver;
    final String message;

    JPushMessageTask(JPushBroadcastReceiver receiver, String message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        PushMessageDelivery.deliver(message);
    }
}

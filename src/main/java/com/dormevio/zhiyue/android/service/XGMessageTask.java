/*
 * Wraps one XG text message so that the PushMessageDelivery call runs on the executor's thread
 * rather than the receiver's; the text is passed on as it is, null included.
 */
package com.dormevio.zhiyue.android.service;

/**
 * One XG text message: its text is the message JSON, handed to the app's handler.
 */
class XGMessageTask implements Runnable {

    final XGPushBroadcastReceiver receiver;
    final String message;

    XGMessageTask(XGPushBroadcastReceiver receiver, String message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {
        PushMessageDelivery.deliver(message);
    }
}

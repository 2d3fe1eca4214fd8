/*
 * A static helper with no instances: it wraps a payload in a Message marked MSG_PUSH_ARRIVED and
 * sends it to the application's handler.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Message;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Hands one push payload (the JSON of a PushVO, as the vendors deliver it) to the application's
 * handler, marked as arrived, so the handler shows the notification (MiPushBroadcastReceiver hands
 * over taps, unmarked). A blank payload, or no handler yet, drops the message and gives false.
 */
final class PushMessageDelivery {

    private PushMessageDelivery() {
    }

    static boolean deliver(String payload) {
        if (StringUtils.isBlank(payload)) {
            return false;
        }
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The application instance may itself be absent, so both it and its handler are checked
        // before a message is built.
        ZhiyueApplication.AppHandler handler = app != null ? app.getAppHandler() : null;
        if (handler == null) {
            return false;
        }
        // Message.obtain takes a message from the pool; once sent, it belongs to the handler's
        // queue.
        Message msg = Message.obtain();
        msg.what = ZhiyueApplication.AppHandler.MSG_PUSH_ARRIVED;
        msg.obj = payload;
        // This is also false when sendMessage refuses the message, as it does once the looper has
        // quit.
        return handler.sendMessage(msg);
    }
}

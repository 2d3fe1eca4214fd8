// Stand-in for the Xiaomi push SDK's receiver (com.xiaomi.mipush.sdk): no Xiaomi push service
// delivers here. A broadcast carrying a MiPushMessage ("message" extra, with "type" = passThrough,
// clicked or arrived) or a MiPushCommandMessage ("command" extra, "register" or other) reaches the
// matching method.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        Object command = intent.getSerializableExtra("command");
        String type = intent.getStringExtra("type");
        if (message instanceof MiPushMessage) {
            MiPushMessage m = (MiPushMessage) message;
            if ("clicked".equals(type)) onNotificationMessageClicked(context, m);
            else if ("arrived".equals(type)) onNotificationMessageArrived(context, m);
            else onReceivePassThroughMessage(context, m);
        } else if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage c = (MiPushCommandMessage) command;
            if ("register".equals(c.getCommand())) onReceiveRegisterResult(context, c);
            else onCommandResult(context, c);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}

// Stand-in for the Getui push SDK's service (com.igexin.sdk): no Getui service delivers here. An
// intent with a "clientId" extra reaches onReceiveClientId; one with a "transmit" extra (a
// GTTransmitMessage) reaches onReceiveMessageData.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("clientId")) {
            onReceiveClientId(this, intent.getStringExtra("clientId"));
        } else if (intent.getSerializableExtra("transmit") instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra("transmit"));
        }
    }

    /**
     * This stub's onHandleIntent never calls this method, onReceiveOnlineState or
     * onReceiveCommandResult, while the Getui SDK calls all three.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);
}

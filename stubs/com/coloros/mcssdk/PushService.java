// Stand-in for the OPPO push SDK's service (com.coloros.mcssdk): no OPPO push service delivers
// here. An intent with "content" and "type" (app, command or data) reaches the matching a(...).
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            String content = intent.getStringExtra("content");
            String type = intent.getStringExtra("type");
            if ("command".equals(type)) a(this, new com.coloros.mcssdk.e.b_2(content, intent.getIntExtra("command", 0)));
            else if ("data".equals(type)) a(this, new com.coloros.mcssdk.e.d(content));
            else a(this, new com.coloros.mcssdk.e.a_2(content));
        }
        return START_NOT_STICKY;
    }

    /** An app message. */
    public void a(Context context, com.coloros.mcssdk.e.a_2 message) {
    }

    /** A command answer. */
    public void a(Context context, com.coloros.mcssdk.e.b_2 message) {
    }

    /** A pass-through message. */
    public void a(Context context, com.coloros.mcssdk.e.d message) {
    }
}

// Stand-in for the IM SDK's push service (io.rong.push): receives the tokens that other push
// receivers hand on; no IM push server is reached here, so it keeps the last token it was given.
package io.rong.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    private static volatile String lastToken;

    public static String getLastToken() {
        return lastToken;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) {
            lastToken = intent.getStringExtra("token");
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

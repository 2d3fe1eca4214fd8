// Replacement of the share SDK's double-tap guard (cn.veltelio.common.util): a share may start at
// most once a second.
package cn.veltelio.common.util;

import android.content.Context;
import android.os.SystemClock;

public final class ShareGuard {

    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastShare = -MIN_INTERVAL_MS;

    private ShareGuard() {
    }

    public static synchronized boolean canShare(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastShare < MIN_INTERVAL_MS) {
            return false;
        }
        lastShare = now;
        return true;
    }
}

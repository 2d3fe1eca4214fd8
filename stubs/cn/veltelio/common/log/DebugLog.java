// Replacement of the share SDK's logger (cn.veltelio.common.log): writes to android.util.Log.
package cn.veltelio.common.log;

import android.util.Log;

public final class DebugLog {

    private static final String TAG = "share";

    private DebugLog() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}

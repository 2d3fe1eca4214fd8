// Replacement of the IM SDK's push logger (io.rong.push.common): writes to android.util.Log.
package io.rong.push.common;

import android.util.Log;

public final class RLog {

    private RLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

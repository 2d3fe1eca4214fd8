// Stand-in for the Umeng push SDK's logger (com.umeng.message): writes to android.util.Log.
package com.umeng.message.common;

import android.util.Log;

public final class UmLog {

    private UmLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

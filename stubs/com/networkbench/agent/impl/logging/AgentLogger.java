// Replacement of the APM agent's logger (com.networkbench): the members its ANR code calls, written
// to android.util.Log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class AgentLogger {

    private static final String TAG = "NBSAgent";

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

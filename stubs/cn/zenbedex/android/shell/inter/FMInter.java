// Stand-in for the device-risk SDK's core interface (cn.zenbedex.android.shell.inter): what the
// core that the native loader would load answers to.
package cn.zenbedex.android.shell.inter;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public interface FMInter {

    void init(Context context, String appName, String partnerCode, boolean debugEnabled, String environment,
              String channel, boolean sandboxEnabled, boolean asyncEnabled, CountDownLatch latch, int blackboxMaxSize);

    /** The device "black box" token. */
    String onEvent(Context context);
}

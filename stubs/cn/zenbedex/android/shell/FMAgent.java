// Stand-in for the device-risk SDK's entry point (cn.zenbedex.android.shell): it holds the state
// the SDK's own files use (the loaded core, the init time, the latch and the black box size).
// The SDK's hidden strings are kept as they are: decodeText and linkxxxxx return their input
// unchanged (no decoding here). onEvent gives the core's black box, or "" while no core is loaded
// (the native core can't load here).
package cn.zenbedex.android.shell;

import android.content.Context;

import cn.zenbedex.android.shell.inter.FMInter;

import java.util.concurrent.CountDownLatch;

public final class FMAgent {

    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_SANDBOX = "sandbox";

    static volatile FMInter mFmInter;
    static volatile long mLastInitTime;
    static final CountDownLatch mDownLatch = new CountDownLatch(1);
    static int mBlackboxMaxSize = 5 * 1024;

    private FMAgent() {
    }

    /** The stored text as it is. */
    static String decodeText(String text) {
        return text;
    }

    /** The stored text as it is. */
    static String linkxxxxx(String text, int seed) {
        return text;
    }

    public static String onEvent(Context context) {
        FMInter core = mFmInter;
        return core == null ? "" : core.onEvent(context);
    }
}

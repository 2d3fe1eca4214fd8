package com.dormevio.zhiyue.android.view.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs animation steps on the main thread, one frame (16 ms) apart.
 */
final class MainThreadHelper {

    static final long FRAME_DELAY_MS = 16;

    private static Handler handler;

    private MainThreadHelper() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    static void post(Runnable step) {
        handler().postDelayed(step, FRAME_DELAY_MS);
    }
}

/*
 * Runs when the splash screen times out: it adds the elapsed splash time to the count, marks the
 * splash inactive in the application, reports a "splash time out" error, and finishes with
 * timeoutFinishMode rather than initFinishMode.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.SystemClock;

import com.dormevio.zhiyue.android.utils.ErrorReporter;

class SplashTimeoutRunnable implements Runnable {
    final SplashActivity activity;

    SplashTimeoutRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.splashInitDataManager.splashCountPlus(SystemClock
                .uptimeMillis() - activity.time);
        activity.zhiyueApplication.setSplashActive(false);
        ErrorReporter.report(activity.getActivity(), "splash time out");
        activity.finish(activity.timeoutFinishMode);
    }
}

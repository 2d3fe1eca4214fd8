/*
 * Animation listener for the splash: when the animation ends it sends message 2 to the activity's
 * handler, then calls ErrorReporter.report with the application.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.AnimationCallbacks;
import com.dormevio.zhiyue.android.utils.ErrorReporter;

class SplashTaskCallback extends AnimationCallbacks.EmptyAnimationListener {
    final SplashActivityBase activity;

    SplashTaskCallback(SplashActivityBase splashActivityBase) {
        this.activity = splashActivityBase;
    }

    @Override
    public void doEnd() {
        this.activity.handler.sendEmptyMessage(2);
        ErrorReporter.report(this.activity.application);
    }
}

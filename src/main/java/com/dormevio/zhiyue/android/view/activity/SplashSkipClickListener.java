/*
 * Skip button handler for the splash ad: it finishes the activity with a fade-in and fade-out
 * transition, but only once the splash init data manager's splash count is at least 2.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashSkipClickListener implements View.OnClickListener {
    final SplashAdActivity activity;

    SplashSkipClickListener(SplashAdActivity splashAdActivity) {
        this.activity = splashAdActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With a count of 0 or 1 the click does nothing.
        if (this.activity.splashInitDataManager.getSplashCount() >= 2) {
            if (this.activity.countdownHandler != null) {
                // Message 1 and the runnable are removed before finishing, so the countdown cannot
                // act after the activity closes.
                this.activity.countdownHandler.removeMessages(1);
                this.activity.countdownHandler.removeCallbacks(this.activity.runnable);
            }
            this.activity.finish();
            this.activity.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

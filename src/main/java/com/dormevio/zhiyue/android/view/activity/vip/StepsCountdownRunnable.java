/*
 * One tick of the phone steps' resend countdown, lowering the activity's countdownSeconds by one
 * through updateCountdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * One second of the phone steps' resend countdown.
 */
class StepsCountdownRunnable implements Runnable {
    final VipStepsActivity activity;

    StepsCountdownRunnable(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run lowers the count by exactly one, for example 5 to 4. At 0, or once the activity
        // is finishing, it does nothing, so a late run after the screen closes changes no state.
        if (!activity.isFinishing() && activity.countdownSeconds > 0) {
            activity.updateCountdown(activity.countdownSeconds - 1);
        }
    }
}

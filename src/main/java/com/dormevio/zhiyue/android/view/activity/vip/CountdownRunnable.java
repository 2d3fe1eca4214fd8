/*
 * A single tick of the resend countdown that asks the activity to show one second less.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * One second of the resend countdown: counts down until the send button comes back.
 */
class CountdownRunnable implements Runnable {
    final VipTougaoBindPhoneVerifyActivity activity;

    CountdownRunnable(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens when the count is already 0 or the screen is closing.
        if (activity.isFinishing() || activity.countdownSeconds <= 0) {
            return;
        }
        // Example: at 60 the activity is told 59.
        activity.updateCountdown(activity.countdownSeconds - 1);
    }
}

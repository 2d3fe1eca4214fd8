/*
 * Decrements PhoneCodeActivity's resend countdown by one through updateCountdown, doing nothing
 * once it reaches zero or the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * One second of the sign-in screen's resend countdown.
 */
class LoginCountdownRunnable implements Runnable {
    final PhoneCodeActivity activity;

    LoginCountdownRunnable(PhoneCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.countdownSeconds > 0) {
            activity.updateCountdown(activity.countdownSeconds - 1);
        }
    }
}

/*
 * One tick of the send-code countdown kept in the activity's countdown field. Above 1, it hands
 * the next value to updateCountdown. Otherwise it zeroes the field and relabels the send button
 * for a resend.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;

/**
 * One second of the send button's countdown; at the end the button offers a new code.
 */
class CountdownRunnable implements Runnable {
    final ShopAccountVerifyPhoneCashActivity activity;

    CountdownRunnable(ShopAccountVerifyPhoneCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A closing screen stops the countdown here.
        if (activity.isFinishing()) {
            return;
        }
        // For example, countdown 2 calls updateCountdown(1); the next tick, at 1, ends the
        // countdown.
        if (activity.countdown > 1) {
            activity.updateCountdown(activity.countdown - 1);
            return;
        }
        // A zero countdown lets SendCodeClickListener accept the next tap.
        activity.countdown = 0;
        Button send = (Button) activity.findViewById(R.id.btn_send_verify_code);
        send.setText(R.string.shops_verify_resend);
    }
}

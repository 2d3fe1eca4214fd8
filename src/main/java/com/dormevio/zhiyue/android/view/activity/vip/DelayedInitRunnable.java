/*
 * Delayed setup step for the verify screen that focuses the phone field and opens the keyboard,
 * unless the screen is already closing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Runs shortly after the verify screen opened: puts the cursor in the phone field and brings up
 * the keyboard.
 */
class DelayedInitRunnable implements Runnable {
    final VipTougaoBindPhoneVerifyActivity activity;

    DelayedInitRunnable(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The delay may outlast the screen, so a finishing activity is left untouched.
        if (activity.isFinishing()) {
            return;
        }
        View phone = activity.findViewById(R.id.phone_num_new);
        // The keyboard is asked for only when the phone field exists and actually took focus.
        if (phone != null && phone.requestFocus()) {
            ViewUtils.hideOrToggleSoftInput(phone, activity, false);
        }
    }
}

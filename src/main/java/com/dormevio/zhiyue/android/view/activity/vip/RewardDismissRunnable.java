/*
 * Posted by RewardTipDialog.show to run after SHOW_MILLIS. It checks both the screen and the
 * dialog, so a finishing screen or an already closed dialog is left alone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;

/**
 * Closes a reward notice when its time is up, unless the screen closed first.
 */
class RewardDismissRunnable implements Runnable {
    final Activity activity;
    final Dialog dialog;

    RewardDismissRunnable(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

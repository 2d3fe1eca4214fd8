/*
 * Builds a message from the rewards above zero, shows it in an AlertDialog, and posts a
 * RewardDismissRunnable on the screen's decor view to close it later. The caller gets the dialog,
 * or null when nothing was shown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The reward notice after an action that earned experience or points ("分享成功 经验+5 积分+2"). Only
 * the rewards above zero are named; with none there is nothing to show. It closes by itself
 * after SHOW_MILLIS, and the dismiss listener (may be null) hears of it.
 */
public class RewardTipDialog {

    /**
     * Two seconds, in milliseconds as postDelayed takes them.
     */
    static final long SHOW_MILLIS = 2000;

    final Activity activity;
    final DialogInterface.OnDismissListener dismissListener;

    public RewardTipDialog(Activity activity, DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    /** Null when nothing was earned or the screen is closing. */
    public Dialog show(String title, String expLabel, int exp, String scoreLabel, int score) {
        StringBuilder message = new StringBuilder();
        if (exp > 0) {
            message.append(expLabel).append(exp);
        }
        if (score > 0) {
            // Two spaces separate the parts only when both exist. With labels "经验+" and "积分+", exp
            // 5 and score 2 give "经验+5  积分+2", while exp 0 and score 2 give "积分+2".
            if (message.length() > 0) {
                message.append("  ");
            }
            message.append(scoreLabel).append(score);
        }
        if (message.length() == 0 || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message.toString())
                .setCancelable(true).create();
        // The listener also hears a dismissal by the user, since the dialog is cancelable.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // The timed close goes through the decor view, so it runs on the main thread after
        // SHOW_MILLIS.
        activity.getWindow().getDecorView().postDelayed(new RewardDismissRunnable(activity, dialog), SHOW_MILLIS);
        return dialog;
    }
}

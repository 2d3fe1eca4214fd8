/*
 * Re-evaluates the profile step's commit button each time the gender notice is confirmed, enabling
 * it only when the activity's isInputValid check passes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;

/**
 * "确定" of the gender notice: the commit button follows whether the profile is complete.
 */
class GenderAlertListener implements ClickDialog.ClickListener {
    final VipCodeLoginRegestUserInfoActivity activity;

    GenderAlertListener(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Recomputed on every confirmation, so the button reflects the current input rather than
        // being switched on unconditionally.
        activity.commitButton.setEnabled(activity.isInputValid());
    }
}

/*
 * Click handler that hands the change-phone confirm tap to the activity's verify step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * "确定" of the change-phone screen: the new phone and its code are verified.
 */
class ChangeBindPhoneVerifyClickListener implements View.OnClickListener {
    final VipChangeBindPhoneActivity activity;

    ChangeBindPhoneVerifyClickListener(VipChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verify();
    }
}

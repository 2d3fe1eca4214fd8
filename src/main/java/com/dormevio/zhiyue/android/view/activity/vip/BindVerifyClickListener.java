/*
 * Click handler that hands the bind button's tap to the activity's verify step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * "绑定" of the bind screen: the phone and its code are verified.
 */
class BindVerifyClickListener implements View.OnClickListener {
    final VipStepsActivity activity;

    BindVerifyClickListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verify();
    }
}

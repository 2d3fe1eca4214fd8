/*
 * Click listener that hands the phone steps' send-code tap to the activity's sendCode.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * "获取验证码" of the phone steps.
 */
class StepsSendCodeClickListener implements View.OnClickListener {
    final VipStepsActivity activity;

    StepsSendCodeClickListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendCode();
    }
}

/*
 * Click handler for the missing-code link. The number given to the dialer is the activity's
 * currentUserPhone field, read at the moment of the tap.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * "收不到验证码？": dials the app's verification line, where the code is read out.
 */
class CallForVerifyCodeClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    CallForVerifyCodeClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.dialNumber(activity, activity.currentUserPhone);
    }
}

/*
 * Sends a recharge from MyRemainingRechargeActivity when clicked, but only after isInputValid
 * approves the input, so input that fails the check sends nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

/** 充值: a valid amount is sent for a recharge order. */
class RechargeClickListener implements View.OnClickListener {
    final MyRemainingRechargeActivity activity;

    RechargeClickListener(MyRemainingRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isInputValid()) {
            activity.submitRecharge();
        }
    }
}

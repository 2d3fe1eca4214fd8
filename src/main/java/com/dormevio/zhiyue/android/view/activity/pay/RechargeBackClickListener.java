/*
 * Finishes the recharge payment screen when the header's back button is clicked, with no prompt or
 * check first.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

/**
 * The header's back button of the recharge payment: leaves the screen, handing back the result recorded
 * so far (nothing paid: RESULT_CANCELED).
 */
class RechargeBackClickListener implements View.OnClickListener {
    final RemainingRechargePayActivity activity;

    RechargeBackClickListener(RemainingRechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

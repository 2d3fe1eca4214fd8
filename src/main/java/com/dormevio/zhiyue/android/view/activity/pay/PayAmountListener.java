/*
 * Receives the loaded order amounts from an OrderPayManager and hands them to the pay screen,
 * storing them there before asking it to redraw.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.expert.OrderPayManager;

/** The order's amounts arrived: the pay screen keeps and shows them. */
class PayAmountListener implements OrderPayManager.PayInfoListener {
    final PayFrameActivity activity;

    PayAmountListener(PayFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayInfo(OrderPayManager.PayAmountInfo payInfo) {
        // Stored first, because showAmount reads payAmountInfo and draws nothing while it is null.
        activity.payAmountInfo = payInfo;
        activity.showAmount();
    }
}

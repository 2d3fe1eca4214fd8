/*
 * Forwards the chooser dialog's picked row to the pay screen. The row index matches the screen's
 * channels list because showChannelChooser builds the names in that same order.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.content.DialogInterface;

/** A channel picked in the chooser: the order is paid through it. */
class PayChannelClickListener implements DialogInterface.OnClickListener {
    final PayFrameActivity activity;

    PayChannelClickListener(PayFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.payWith(which);
    }
}

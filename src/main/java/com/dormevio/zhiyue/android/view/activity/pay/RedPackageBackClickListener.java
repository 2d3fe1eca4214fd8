/*
 * Closes the red-package payment screen on a click; the listener does nothing but call finish.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

/**
 * The header's back button of the red-package payment: leaves the screen, handing back the result recorded
 * so far (nothing paid: RESULT_CANCELED).
 */
class RedPackageBackClickListener implements View.OnClickListener {
    final RedPackagePayActivity activity;

    RedPackageBackClickListener(RedPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

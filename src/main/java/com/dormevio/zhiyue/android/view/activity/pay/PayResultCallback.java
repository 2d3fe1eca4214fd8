/*
 * Adapts OrderPayManager's outcome calls to the pay screen. Success hands on the server's callback
 * text, a failure gives a fixed message plus the channel's error code, and notices become toasts.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.expert.OrderPayManager;

/** The pay manager's outcome, handed to the pay screen: success, failure with its code, notices. */
class PayResultCallback implements OrderPayManager.PayUiCallback {
    final PayFrameActivity activity;

    PayResultCallback(PayFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String webCb) {
        activity.onPaySucceeded(webCb);
    }

    @Override
    public void onPayFailed(String errCode, String payType) {
        // The text shown is always the generic pay_order_failed string; only errCode comes from
        // the channel.
        activity.onPayFailed(activity.getString(R.string.pay_order_failed), errCode);
        // The pay screen stays open: the user picks another channel.
        activity.showChannelChooser();
    }

    @Override
    public void showMessage(String msg, String webCb) {
        activity.showToast(msg);
    }
}

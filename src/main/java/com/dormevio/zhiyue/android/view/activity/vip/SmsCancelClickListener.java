/*
 * Cancel button of the SMS confirmation dialog: it closes the dialog and clears the activity's
 * reference to it, so nothing is sent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

/**
 * The confirmation dialog's cancel: nothing is sent; the next tap asks again for the phone typed
 * then.
 */
class SmsCancelClickListener implements DialogInterface.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    SmsCancelClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing the field lets the next tap build a new dialog instead of finding this one.
        activity.confirmDialog = null;
    }
}

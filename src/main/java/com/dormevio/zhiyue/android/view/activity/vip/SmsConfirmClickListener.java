/*
 * OK button of the SMS confirmation dialog: it closes the dialog, clears the activity's reference
 * to it, then asks for a code for the phone and signup type fixed when the dialog was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

/**
 * The confirmation dialog's OK: the code is requested for the phone shown in it.
 */
class SmsConfirmClickListener implements DialogInterface.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;
    /**
     * Captured when the dialog was built, so later edits to the phone field do not change where
     * the code goes.
     */
    final String phone;
    final String signupType;

    SmsConfirmClickListener(VipTougaoBindPhoneVerifyActivity activity, String phone, String signupType) {
        this.activity = activity;
        this.phone = phone;
        this.signupType = signupType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.confirmDialog = null;
        activity.requestVerifyCode(phone, signupType);
    }
}

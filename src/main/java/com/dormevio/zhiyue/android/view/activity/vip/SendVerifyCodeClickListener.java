/*
 * Checks the phone field of VipTougaoBindPhoneVerifyActivity, read through
 * VerifyCodeTextWatcher.textOf, with the same empty and format checks PhoneCodeActivity makes. The
 * code request starts only after the confirmation dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * "获取验证码": a valid phone gets the confirmation dialog (the code goes out from there), any
 * other input a notice.
 */
class SendVerifyCodeClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    SendVerifyCodeClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = VerifyCodeTextWatcher.textOf(activity, R.id.phone_num_new);
        if (phone.length() == 0) {
            activity.notice(activity.getString(R.string.accounts_phone_empty));
            return;
        }
        if (!VerifyCodeTextWatcher.isPhone(phone)) {
            activity.notice(activity.getString(R.string.accounts_phone_invalid));
            return;
        }
        // verifyMode "1" passes through; any other value, null included, becomes "0".
        activity.showConfirmDialog("1".equals(activity.verifyMode) ? "1" : "0");
    }
}

/*
 * Adapts PhoneLoginCallback to phone binding, with its own failure text and extra steps when
 * binding succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;

/**
 * The server's answer to binding the phone: the screen closes with OK once bound, and stays
 * with the server's refusal otherwise.
 */
class BindPhoneCallback extends PhoneLoginCallback {
    final boolean isFromTouGao;

    BindPhoneCallback(VipTougaoBindPhoneVerifyActivity activity, boolean isFromTouGao) {
        // Passes the bind-specific failure string to the parent, which uses it for refusals.
        super(activity, R.string.accounts_bind_failed);
        this.isFromTouGao = isFromTouGao;
    }

    @Override
    void done() {
        // The countdown is reset and the notice shown before super.done runs, so both happen
        // before the parent's own completion step.
        activity.resetCountdown();
        activity.notice(activity.getString(R.string.accounts_bind_done));
        super.done();
    }
}

/*
 * Verification callback of the contact phone: success calls submitDraft on the activity, and
 * failure passes the reason to notice. The verified number itself is not used here.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.view.task.PhoneVerifier;

/**
 * A verified contact phone submits the question; a refused one is shown and nothing is sent.
 */
class PhoneVerifyCallback implements PhoneVerifier.VerifyCallback {
    final HelpTougaoActivity activity;

    PhoneVerifyCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified(String phone) {
        activity.submitDraft();
    }

    @Override
    public void onFailed(String reason) {
        activity.notice(reason);
    }
}

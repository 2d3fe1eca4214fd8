/*
 * Click listener for the verify button. It reads the phone and code fields, checks them in turn,
 * and submits only when all checks pass. Each failed check shows its own notice and stops.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * "验证": the phone the code went to and the typed code are submitted; a changed phone, an empty
 * code or no code sent yet is refused with a notice.
 */
class VerifyPhoneClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    VerifyPhoneClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = VerifyCodeTextWatcher.textOf(activity, R.id.phone_num_new);
        String code = VerifyCodeTextWatcher.textOf(activity, R.id.input_verify_code);
        // The phone's format is checked first, so a malformed number gets the invalid-phone notice
        // rather than code-not-sent.
        if (!VerifyCodeTextWatcher.isPhone(phone)) {
            activity.notice(activity.getString(R.string.accounts_phone_invalid));
            return;
        }
        // currentPhone is the phone the code went to. If the code went to one number and the field
        // now holds another, or no code was sent, this refuses.
        if (StringUtils.isBlank(activity.currentPhone) || !activity.currentPhone.equals(phone)) {
            activity.notice(activity.getString(R.string.accounts_code_not_sent));
            return;
        }
        if (StringUtils.isBlank(code)) {
            activity.notice(activity.getString(R.string.accounts_code_empty));
            return;
        }
        // The code's own check comes last, only once the phone is known to match the one the code
        // was sent to.
        activity.submit(phone, code, true);
    }
}

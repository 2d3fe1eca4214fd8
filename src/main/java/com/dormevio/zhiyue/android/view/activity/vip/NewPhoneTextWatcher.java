/*
 * Watches the change-phone screen's new number. After each edit the spaces are removed and
 * VerifyCodeTextWatcher.isPhone decides whether the send-code button is enabled; the verify button
 * is then re-evaluated.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * New phone field of the change-phone screen: "获取验证码" is enabled for an 11-digit phone, and
 * the verify button follows.
 */
class NewPhoneTextWatcher implements TextWatcher {
    final VipChangeBindPhoneActivity activity;

    NewPhoneTextWatcher(VipChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces are removed before the check, so a formatted "138 0000 0000" is judged as its 11
        // digits.
        activity.setSendCodeEnabled(VerifyCodeTextWatcher.isPhone(s.toString().replace(" ", "")));
        activity.updateVerifyButton();
    }
}

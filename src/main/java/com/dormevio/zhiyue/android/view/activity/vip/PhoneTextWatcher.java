/*
 * Keeps the verify screen's buttons in step with its phone field: after every edit,
 * VerifyCodeTextWatcher.updateVerifyButtons recomputes them from the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Phone field of the verify screen: the verify button follows whether phone and code are filled.
 */
class PhoneTextWatcher implements TextWatcher {
    final VipTougaoBindPhoneVerifyActivity activity;

    PhoneTextWatcher(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        VerifyCodeTextWatcher.updateVerifyButtons(activity);
    }
}

/*
 * Re-runs the profile step's isInputValid after every nickname edit and enables the commit button
 * to match, so the button follows deletions as well as additions.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Nickname field of the profile step: the commit button follows whether the profile is complete.
 */
class NicknameTextWatcher implements TextWatcher {
    final VipCodeLoginRegestUserInfoActivity activity;

    NicknameTextWatcher(VipCodeLoginRegestUserInfoActivity activity) {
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
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        activity.commitButton.setEnabled(activity.isInputValid());
    }
}

/*
 * Enables MyRemainingRechargeActivity's rechargeButton whenever the amount field holds non-blank
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.utils.StringUtils;

/** The recharge button is usable only while an amount is typed. */
class RechargeTextWatcher implements TextWatcher {
    final MyRemainingRechargeActivity activity;

    RechargeTextWatcher(MyRemainingRechargeActivity activity) {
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
        // Only blankness is checked here; whether the amount is valid is decided by isInputValid
        // when the button is clicked.
        activity.rechargeButton.setEnabled(StringUtils.isNotBlank(s.toString()));
    }
}

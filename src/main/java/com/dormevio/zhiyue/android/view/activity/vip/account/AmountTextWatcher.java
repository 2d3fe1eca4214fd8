/*
 * Reformats the red packet amount on every edit, writing the yuan text to
 * RedPacketCreateActivity's moneyText and switching its saveButton.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/** Shows the typed amount in yuan above the send button, which works only for an amount above 0. */
class AmountTextWatcher implements TextWatcher {
    final RedPacketCreateActivity activity;

    AmountTextWatcher(RedPacketCreateActivity activity) {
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
        float yuan = 0;
        try {
            yuan = Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            yuan = 0;
        }
        activity.moneyText.setText(String.format(Locale.CHINA, "¥%.2f", yuan));
        activity.saveButton.setEnabled(yuan > 0);
    }
}

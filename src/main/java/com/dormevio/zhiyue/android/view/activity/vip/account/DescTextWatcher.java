/*
 * Writes the current character count of the description to WhatICanDoActivity's titleCountText
 * after every edit.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the "n/15" counter under the description up to date. */
class DescTextWatcher implements TextWatcher {
    final WhatICanDoActivity activity;

    DescTextWatcher(WhatICanDoActivity activity) {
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
        // Counts every character, spaces included; the 15 is only the text shown after the slash.
        activity.titleCountText.setText(s.length() + "/15");
    }
}

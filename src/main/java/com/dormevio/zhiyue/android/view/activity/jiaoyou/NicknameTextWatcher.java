/*
 * After each change of the field, trims the text and refreshes page.nicknameTip with the current
 * length.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 花名 field of the dating profile: the tip under it counts the characters typed against the
 * 10 allowed, and the text is cut back to 10 when more is entered.
 */
class NicknameTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 10;
    final JiaoyouEditPage page;

    NicknameTextWatcher(JiaoyouEditPage page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged runs this method again; the second pass finds 10
        // characters and only sets the tip, so pasting 13 characters leaves 10 and shows 10/10.
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
        }
        page.nicknameTip.setText(s.length() + "/" + MAX_LENGTH);
    }
}

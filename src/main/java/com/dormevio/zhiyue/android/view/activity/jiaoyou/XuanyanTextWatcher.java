/*
 * After each change of the field, trims the text and refreshes page.xuanyanTip with the current
 * length.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 交友宣言 field of the dating profile: the tip under it counts the characters typed against the
 * 100 allowed, and the text is cut back to 100 when more is entered.
 */
class XuanyanTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 100;
    final JiaoyouEditPage page;

    XuanyanTextWatcher(JiaoyouEditPage page) {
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
        // Deleting inside afterTextChanged runs this method again; the second pass finds 100
        // characters and only sets the tip, so pasting 130 characters leaves 100 and shows
        // 100/100.
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
        }
        page.xuanyanTip.setText(s.length() + "/" + MAX_LENGTH);
    }
}

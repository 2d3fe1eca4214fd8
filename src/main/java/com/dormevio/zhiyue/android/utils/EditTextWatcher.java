package com.dormevio.zhiyue.android.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field a well-formed money amount while it is typed: a leading "." becomes
 * "0.", a leading zero before another digit is dropped ("05" becomes "5"), and at most two digits
 * stay after the point ("1.234" becomes "1.23").
 */
public class EditTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = fix(text);
        if (!fixed.equals(text)) {
            s.replace(0, s.length(), fixed);
        }
    }

    static String fix(String text) {
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        while (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        int point = fixed.indexOf('.');
        if (point >= 0 && fixed.length() - point - 1 > 2) {
            fixed = fixed.substring(0, point + 3);
        }
        return fixed;
    }
}

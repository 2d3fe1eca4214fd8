package com.dormevio.zhiyue.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a field from starting with blanks: whitespace typed or pasted at the start is removed.
 */
public class TrimTextWatcher implements TextWatcher {

    final TextView view;

    public TrimTextWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int blanks = 0;
        while (blanks < s.length() && Character.isWhitespace(s.charAt(blanks))) {
            blanks++;
        }
        if (blanks > 0) {
            s.delete(0, blanks);
        }
    }
}

package com.dormevio.zhiyue.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a number field within min and max: a number above max is replaced by max, one below min
 * by min (an empty field stays empty so that it can be typed again).
 */
public class RangeLimitWatcher implements TextWatcher {

    final TextView target;
    final int min;
    final int max;

    public RangeLimitWatcher(TextView target, int min, int max) {
        this.target = target;
        this.min = min;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (text.length() == 0) {
            return;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (value > max) {
            s.replace(0, s.length(), String.valueOf(max));
        } else if (value < min) {
            s.replace(0, s.length(), String.valueOf(min));
        }
    }
}

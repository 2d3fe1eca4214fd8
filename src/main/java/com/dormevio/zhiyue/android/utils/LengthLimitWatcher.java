package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a field at most length characters long: longer text is cut back and the toast (when not
 * blank) tells the user why.
 */
public class LengthLimitWatcher implements TextWatcher {

    final TextView target;
    final int length;
    final Context context;
    final String toast;

    public LengthLimitWatcher(TextView target, int length, Context context, String toast) {
        this.target = target;
        this.length = length;
        this.context = context;
        this.toast = toast;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > length) {
            s.delete(length, s.length());
            if (StringUtils.isNotBlank(toast)) {
                ToastHelper.showToastIfNotNull(context, toast);
            }
        }
    }
}

/*
 * Text watcher that refreshes a counter label after each edit, using the text_char_count_hint
 * format with the current length and the limit. bindCharCountHint installs it and writes the first
 * value itself.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

final class TextViewCharCountWatcher implements TextWatcher {
    final TextView textView;
    final Context context;
    final TextView describeEditText;
    final int length;

    TextViewCharCountWatcher(TextView textView, Context context, TextView describeEditText, int length) {
        this.textView = textView;
        this.context = context;
        this.describeEditText = describeEditText;
        this.length = length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the raw length including surrounding whitespace, matching the LengthFilter that
        // bindCharCountHint puts on the same field.
        textView.setText(String
                .format(context.getString(R.string.text_char_count_hint), String
                        .valueOf(describeEditText.getText().toString().length()), String
                        .valueOf(length)));
    }
}

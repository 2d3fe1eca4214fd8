/*
 * Text watcher that rewrites a counter label after each edit, using the text_char_count_hint
 * format with the current length and the limit; bindEditCharCount installs it.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

final class EditTextCharCountWatcher implements TextWatcher {
    final TextView textView;
    final Context context;
    final EditText describeEditText;
    final int length;

    EditTextCharCountWatcher(TextView textView, Context context, EditText describeEditText, int length) {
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
        // Counts the trimmed text, so leading and trailing whitespace is not counted: "  ab " with
        // limit 20 shows 2 against 20.
        textView.setText(String.format(context.getString(R.string.text_char_count_hint), String.valueOf(describeEditText.getText().toString().trim().length()), String.valueOf(length)));
    }
}

/*
 * Keeps the sign text within maxLength, updates the length counter and sets the submit button's
 * state after each edit. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.R;

class MutualSignTextWatcher implements TextWatcher {
    final MutualSignActivity activity;

    MutualSignTextWatcher(MutualSignActivity mutualSignActivity) {
        this.activity = mutualSignActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is measured after trim, so surrounding spaces are not counted: "  ab  " shows
        // 2/max.
        String content = s.toString().trim();
        if (content != null) {
            int strLenth = content.length();
            // Cut the text down to the maximum length and update the counter
            if (strLenth > this.activity.maxLength) {
                // This keeps the first maxLength characters of the trimmed text. For example, with
                // maxLength 30 a 35-character entry becomes 30 characters and the counter reads
                // 30/30.
                this.activity.titleEditText.setText(content.substring(0, this.activity.maxLength));
                this.activity.titleCountView.setText(this.activity.maxLength + "/" + this.activity.maxLength);
            } else {
                this.activity.titleCountView.setText(String.valueOf(strLenth) + "/" + this.activity.maxLength);
            }
            // The submit button depends only on whether tags are chosen, not on the text. With no
            // tags it is greyed with iOS7_b and made unclickable.
            if (this.activity.tagNames == null || this.activity.tagNames.size() <= 0) {
                this.activity.submitView.setTextColor(this.activity.getResources().getColor(R.color.iOS7_b));
                this.activity.submitView.setClickable(false);
                return;
            }
            this.activity.submitView.setTextColor(this.activity.getResources().getColor(R.color.iOS7_h0__district));
            this.activity.submitView.setClickable(true);
        }
    }
}

package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Switches between the default and suggestion panels as the query text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final SquareSearchActivity activity;

    SearchTextWatcher(SquareSearchActivity squareSearchActivity) {
        this.activity = squareSearchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty and restores the default panel.
        if (StringUtils.isNotBlank(editable.toString().trim())) {
            this.activity.clearButton.setVisibility(0);
            this.activity.defaultPanel.setVisibility(8);
            this.activity.suggestPanel.setVisibility(0);
            // Suggestions are only scheduled for non-blank input.
            this.activity.scheduleSuggest();
        } else {
            this.activity.clearButton.setVisibility(8);
            this.activity.defaultPanel.setVisibility(0);
            this.activity.suggestPanel.setVisibility(8);
        }
    }
}

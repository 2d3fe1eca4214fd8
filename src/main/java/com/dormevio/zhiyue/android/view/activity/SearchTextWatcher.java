/*
 * Switches SquareSearchActivity between its default and suggestion panels as the search text
 * changes; only afterTextChanged does anything.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class SearchTextWatcher implements TextWatcher {
    final SquareSearchActivity activity;

    SearchTextWatcher(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty: the clear button hides, the default panel returns
        // and no suggestion is scheduled. Any other text shows the clear button and suggestion
        // panel and calls scheduleSuggest on every edit, so each keystroke reaches it.
        if (StringUtils.isNotBlank(editable.toString().trim())) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
            this.activity.defaultPanel.setVisibility(View.GONE);
            this.activity.suggestPanel.setVisibility(View.VISIBLE);
            this.activity.scheduleSuggest();
        } else {
            this.activity.clearButton.setVisibility(View.GONE);
            this.activity.defaultPanel.setVisibility(View.VISIBLE);
            this.activity.suggestPanel.setVisibility(View.GONE);
        }
    }
}

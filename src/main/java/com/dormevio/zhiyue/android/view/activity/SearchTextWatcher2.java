/*
 * Reacts to each edit of the search box once it is applied. Non-blank text shows the clear button
 * and asks AtUserSearchActivity for the first page of matches again. Blank text only hides the
 * button.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Searches the users to mention as the text changes: any non-blank text loads the first page
 * again and shows the clear button; blank text hides the button.
 */
class SearchTextWatcher2 implements TextWatcher {
    final AtUserSearchActivity host;

    SearchTextWatcher2(AtUserSearchActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as blank, so typing "  " hides the button and calls no
        // search.
        if (StringUtils.isNotBlank(s.toString())) {
            host.deleteButton.setVisibility(View.VISIBLE);
            // Every non-blank edit starts a new search, even one extra letter.
            host.searchUsers(true);
        } else {
            host.deleteButton.setVisibility(View.GONE);
        }
    }
}

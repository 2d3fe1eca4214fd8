package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * LinkageButton shows while it has text and hides when its text is empty; its linked view
 * follows through setVisibility.
 */
class LinkageTextWatcher implements TextWatcher {

    final LinkageButton button;

    LinkageTextWatcher(LinkageButton button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}

/*
 * Text watcher that, after each change, rewrites the activity's counter and copies the whole text
 * into the activity's draft.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

/**
 * Counts the question's description against its 2000 characters and keeps the draft's text in
 * step with it.
 */
class DescWatcher implements TextWatcher {
    static final int MAX_LENGTH = 2000;
    final HelpTougaoActivity activity;

    DescWatcher(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // The shown count stops at the limit, but the text is not cut: 2100 characters show
        // 2000/2000.
        activity.descNumText.setText(Math.min(content.length(), MAX_LENGTH) + "/" + MAX_LENGTH);
        // The draft is created on the first change when none exists, and setPostText then always
        // gets the full text, even past 2000 characters.
        if (activity.draft == null) {
            activity.draft = new TougaoDraft();
        }
        activity.draft.setPostText(content);
    }
}

package com.dormevio.zhiyue.android.view.widget;

/**
 * Runs after setText with mentions: the ranges were just set for the new text, so they stay;
 * the cursor goes to the end and typing is tracked again.
 */
class MentionStringSpanRefresher implements Runnable {
    final MentionEditText editText;

    MentionStringSpanRefresher(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.textChangeEnabled = true;
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }
}

package com.dormevio.zhiyue.android.view.widget;

/**
 * Runs after a programmatic setText of a mention field: the old mention ranges no longer match the
 * new text, so they are dropped, and typing is tracked again.
 */
class MentionSpanRefresher implements Runnable {
    final MentionEditText editText;

    MentionSpanRefresher(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.mentions.clear();
        editText.currentRange = null;
        editText.textChangeEnabled = true;
    }
}

package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a mention field's mention ranges in step with typing (adjustMentions), and hands each
 * change to the field's own MentionTextWatcher; a typed '@' calls its OnMentionInputListener. Changes made by a programmatic setText are
 * skipped until the field turns textChangeEnabled back on.
 */
class MentionEditTextWatcher implements TextWatcher {
    final MentionEditText editText;

    MentionEditTextWatcher(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editText.textWatcher != null) {
            editText.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.textChangeEnabled) {
            editText.adjustMentions(start, before, count);
            // A typed '@' asks the field's listener for a user to mention.
            if (count == 1 && s.charAt(start) == '@' && editText.mentionInputListener != null) {
                editText.mentionInputListener.onMentionInput();
            }
        }
        if (editText.textWatcher != null) {
            editText.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.textWatcher != null) {
            editText.textWatcher.afterTextChanged(s);
        }
    }
}

/*
 * Extends the mention field so that every text change redraws the emoticon pictures through
 * EmoticonSpans.apply, and reports back presses to a callback before the keyboard handles them.
 * Every constructor installs one EmoticonWatcher. The applying flag lives on the field, so a
 * change made while apply runs does not start a second pass.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;

import java.util.List;

/**
 * The comment field: a mention field whose emoticon codes show as pictures while typing, and
 * which tells its EmoticonBackCallback when back is pressed while it has the focus (so the input
 * panel closes before the screen does).
 */
public class EmoticonTextEdit extends MentionEditText {

    /** Back was pressed in the field. */
    public interface EmoticonBackCallback {
        void onBack();
    }

    EmoticonBackCallback backCallback;
    /**
     * EmoticonWatcher sets this around its call to apply; a nested afterTextChanged sees it and
     * returns at once.
     */
    boolean applying;

    public EmoticonTextEdit(Context context) {
        super(context);
        init();
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addTextChangedListener(new EmoticonWatcher(this));
    }

    /**
     * Has the same effect as setBackCallback: both write the one backCallback field, so the later
     * call wins.
     */
    public void setCallBack(EmoticonBackCallback callback) {
        this.backCallback = callback;
    }

    public void setBackCallback(EmoticonBackCallback callback) {
        this.backCallback = callback;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acts only when the key is released, so one press is reported once; with no callback set,
        // nothing is reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backCallback != null) {
            backCallback.onBack();
        }
        // The key is still passed on, so the default back handling runs after the callback.
        return super.onKeyPreIme(keyCode, event);
    }

    public List<AtUser> getAtUsers() {
        return getMentions();
    }

    public String getAtUserIds() {
        return getMentionIds();
    }

    /** Redraws the emoticon pictures after each change of the text. */
    static class EmoticonWatcher implements TextWatcher {
        final EmoticonTextEdit edit;

        EmoticonWatcher(EmoticonTextEdit edit) {
            this.edit = edit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (edit.applying) {
                return;
            }
            edit.applying = true;
            // The finally block clears the flag even if apply throws; otherwise every later change
            // would be skipped.
            try {
                EmoticonSpans.apply(edit.getContext(), s, edit.getTextSize());
            } finally {
                edit.applying = false;
            }
        }
    }
}

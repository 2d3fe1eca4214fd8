/*
 * Adds static editing helpers to the emoticon grid for a host to call from its listener methods:
 * insertEmoticon writes an emoticon's code into an EditText at the cursor, and backspace removes
 * text before it. The nested listener interfaces add nothing to those they extend.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.text.Editable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;

/**
 * The emoticon input under a comment field: an emoticon grid whose host inserts the picked
 * emoticon's code at the cursor (insertEmoticon) and deletes backwards (backspace), a whole
 * emoticon code at a time.
 */
public class EmotionInputFragment extends EmoticonGridFragment {

    public interface EmotionInputListener extends EmoticonGridListener {
    }

    public interface EmotionListener extends EmoticonGridListener {
    }

    public interface EmotionInputCallback extends EmoticonSelectCallback {
    }

    /** Puts the emoticon's code at the cursor of edit, replacing a selection. */
    public static void insertEmoticon(EditText edit, Emoticon emoticon) {
        if (edit == null || emoticon == null || emoticon.getCode() == null) {
            return;
        }
        Editable text = edit.getText();
        // A negative selection, meaning no cursor, is clamped to 0, so the code goes at the start;
        // taking the min and max handles a selection made backwards.
        int start = Math.max(0, Math.min(edit.getSelectionStart(), edit.getSelectionEnd()));
        int end = Math.max(0, Math.max(edit.getSelectionStart(), edit.getSelectionEnd()));
        text.replace(start, end, emoticon.getCode());
        // The cursor ends just after the inserted code: a 4-character code inserted at cursor 5
        // leaves it at 9.
        edit.setSelection(Math.min(text.length(), start + emoticon.getCode().length()));
    }

    /**
     * Deletes what is before the cursor: a whole emoticon code when one ends there (drawn or
     * written as "[name]"), else one character; a selection is deleted as a whole.
     */
    public static void backspace(EditText edit) {
        if (edit == null) {
            return;
        }
        Editable text = edit.getText();
        int start = edit.getSelectionStart();
        int end = edit.getSelectionEnd();
        // With no cursor there is nothing to delete.
        if (start < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        // An ImageSpan ending right at the cursor marks a drawn emoticon, and its whole range is
        // removed.
        for (ImageSpan span : text.getSpans(start - 1, start, ImageSpan.class)) {
            if (text.getSpanEnd(span) == start) {
                text.delete(text.getSpanStart(span), start);
                return;
            }
        }
        // For the written form, the nearest '[' before the cursor is the start when it lies within
        // 10 characters and no other ']' comes between them. In "ab[ok]" with the cursor at 6, the
        // '[' is at 2, and "[ok]" is deleted.
        if (text.charAt(start - 1) == ']') {
            int open = text.toString().lastIndexOf('[', start - 1);
            if (open >= 0 && start - open <= 10 && text.toString().indexOf(']', open) == start - 1) {
                text.delete(open, start);
                return;
            }
        }
        // Otherwise a single char (one UTF-16 unit) is deleted.
        text.delete(start - 1, start);
    }
}

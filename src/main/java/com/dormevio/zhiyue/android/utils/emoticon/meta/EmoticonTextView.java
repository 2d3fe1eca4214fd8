/*
 * A TextView that passes every text it is given through EmoticonSpans.apply, plus a variant that
 * also colours "@name" mentions. TextView's other setText forms route into the overridden
 * two-argument one, so emoticons show whichever form a caller uses.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that shows the emoticon codes of its text as their pictures. */
public class EmoticonTextView extends TextView {

    public EmoticonTextView(Context context) {
        super(context);
    }

    public EmoticonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips the span work and is set as given.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // The text goes into a new SpannableString so that apply can add spans to it; the result
        // is always set as SPANNABLE.
        SpannableString spannable = new SpannableString(text);
        EmoticonSpans.apply(getContext(), spannable, getTextSize());
        super.setText(spannable, BufferType.SPANNABLE);
    }

    /**
     * A comment's text with its emoticons, and each "@name " of the mentioned users in the
     * mention colour.
     */
    public void setText(String text, java.util.List<com.dormevio.zhiyue.android.model.meta.article.AtUser> atUsers) {
        if (text == null || text.length() == 0 || atUsers == null || atUsers.isEmpty()) {
            // Without users this goes through setText(CharSequence) and so through the override,
            // so emoticons are still drawn.
            setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        EmoticonSpans.apply(getContext(), spannable, getTextSize());
        for (com.dormevio.zhiyue.android.model.meta.article.AtUser atUser : atUsers) {
            if (atUser == null) {
                continue;
            }
            String mention = "@" + atUser.getName();
            // Only the first "@name" followed by a space counts: in "@Ann hi @Ann " only the first
            // is coloured, and an "@Ann" at the very end of the text is not coloured.
            int index = text.indexOf(mention + " ");
            if (index != -1) {
                // The colour covers "@name" but not the trailing space.
                spannable.setSpan(new android.text.style.ForegroundColorSpan(0xFF3CA1FE), index,
                        index + mention.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}

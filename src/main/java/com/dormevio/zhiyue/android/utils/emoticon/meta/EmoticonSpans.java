/*
 * Keeps one process-wide map from code to Emoticon, filled by register, and uses it to lay
 * ImageSpans over the matching codes in a Spannable. The emoticon text views call apply whenever
 * their text is set or changed. While the map is empty, apply does nothing, so register must run
 * first.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's emoticon set and the drawing of emoticon codes ("[微笑]") in text as their pictures.
 * The set is registered once (by the emoticon input); a code not in the set stays as text.
 */
public class EmoticonSpans {

    /**
     * Matches a bracket pair around one to eight characters that are not brackets; in "[[ab]" only
     * "[ab]" matches, starting at index 1.
     */
    static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    static final Map<String, Emoticon> SET = new HashMap<String, Emoticon>();

    public static void register(List<Emoticon> emoticons) {
        if (emoticons == null) {
            return;
        }
        for (Emoticon e : emoticons) {
            if (e != null && e.getCode() != null) {
                // A later emoticon with the same code replaces the earlier one.
                SET.put(e.getCode(), e);
            }
        }
    }

    public static Emoticon find(String code) {
        return SET.get(code);
    }

    /** Puts a picture span over every known code in text, sized to textSize. */
    public static void apply(Context context, Spannable text, float textSize) {
        if (text == null || SET.isEmpty()) {
            return;
        }
        // Every ImageSpan is dropped first so that repeated calls don't stack pictures on one
        // code; this also removes ImageSpans that other code set.
        for (ImageSpan old : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(old);
        }
        Matcher m = CODE.matcher(text);
        // Pictures are 1.2 times the text size and at least 1 pixel: a textSize of 20 gives 24 by
        // 24, and a textSize of 0 gives 1 by 1.
        int size = Math.max(1, (int) (textSize * 1.2f));
        while (m.find()) {
            Emoticon e = SET.get(m.group());
            if (e == null || e.getResId() == 0) {
                continue;
            }
            Drawable d = context.getResources().getDrawable(e.getResId());
            if (d == null) {
                continue;
            }
            d.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

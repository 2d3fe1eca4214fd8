/*
 * Input filter that drops every character Character.isLetterOrDigit rejects, which keeps non-Latin
 * letters too, then caps the field length through InputFilter.LengthFilter. Inserting "a-b"
 * becomes "ab", and the cap is applied to "ab".
 */
package com.dormevio.zhiyue.android.utils;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Rejects every character that is not a letter or a digit, then applies the max-length rule of
 * the parent to what remains.
 */
final class AlphanumericLengthFilter extends InputFilter.LengthFilter {
    AlphanumericLengthFilter(int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(end - start);
        // Stays true only while every character of the edit passes; one rejected character
        // switches the method to the rebuilt text.
        boolean edited = true;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAlphanumeric(c)) { //字母数字
                builder.append(c);
            } else {
                edited = false;
            }
        }
        if (edited) return super.filter(source, start, end, dest, dstart, dend);
        CharSequence result;
        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(builder);
            TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
            result = sp;
        } else {
            result = builder;
        }
        // LengthFilter returns null when the text fits, so null here means keep the filtered text
        // whole; otherwise its truncated copy is used.
        CharSequence limited = super.filter(result, 0, result.length(), dest, dstart, dend);
        return limited != null ? limited : result;
    }
    private boolean isAlphanumeric(char c) {
        if (Character.isLetterOrDigit(c)) return true;
        else return false;
    }
}

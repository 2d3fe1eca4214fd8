/*
 * Filters the nickname field: each inserted run is stripped of the characters isEmoji flags, and
 * the activity is told once per run when any were dropped. The remainder is then cut to the room
 * left under maxLength.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Nickname filter: emoji (characters outside the basic plane and pictographs) are dropped with a
 * notice, and the name stops at maxLength characters.
 */
class InputFilterEmoji implements InputFilter {
    final VipCodeLoginRegestUserInfoActivity activity;
    final int maxLength;

    InputFilterEmoji(VipCodeLoginRegestUserInfoActivity activity, int maxLength) {
        this.activity = activity;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        if (dropped) {
            activity.notice("昵称不支持表情");
        }
        // Room is maxLength minus the text that survives the replacement. With maxLength 10, a
        // 9-char field and a 1-char selection being replaced, room is 10 - (9 - 1) = 2.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        // Returning null tells the framework to keep the source as it is, spans included; only a
        // run that is both clean and short enough takes this path.
        if (!dropped && kept.length() == end - start) {
            return null;
        }
        return kept.toString();
    }

    /**
     * Works on single UTF-16 chars, so both halves of a surrogate pair are dropped and no half
     * pair is left behind.
     */
    static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F || c == 0x200D;
    }
}

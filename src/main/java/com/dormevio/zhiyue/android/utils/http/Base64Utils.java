/*
 * Calls android.util.Base64 with NO_WRAP, because a line break inside a header value would split
 * the header.
 */
package com.dormevio.zhiyue.android.utils.http;

import android.util.Base64;

/**
 * Base64 text of bytes, as the Basic Authorization header of HttpUtils wants it: one line, no
 * wrapping.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

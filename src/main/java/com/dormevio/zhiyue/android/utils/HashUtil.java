package com.dormevio.zhiyue.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of UTF-8 text: hash for request signatures and keys, digest for the verification
 * code checks. Both give lower-case MD5 hex, 32 characters; null text counts as "".
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String hash(String text) {
        return md5Hex(text);
    }

    public static String digest(String text) {
        return md5Hex(text);
    }

    static String md5Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

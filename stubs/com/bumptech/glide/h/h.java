// Replacement of the image loading library (com.bumptech.glide, shrunk name of its util class):
// w(bytes) writes a digest as lower-case hex.
package com.bumptech.glide.h;

public final class h {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private h() {
    }

    public static String w(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(out);
    }
}

// Replacement of the image loading library (com.bumptech.glide): its util class;
// sha256BytesToHex(bytes) writes a digest as lower-case hex.
package com.bumptech.glide.util;

public final class Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Util() {
    }

    public static String sha256BytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(out);
    }
}

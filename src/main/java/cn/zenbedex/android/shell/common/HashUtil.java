/*
 * Turns bytes into a lowercase hex digest of at least 32 characters. The digest algorithm name and
 * the padding text come from a Base64 XOR helper.
 */
package cn.zenbedex.android.shell.common;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
    /**
     * 获得摘要的十六进制字符串
     *
     * @param source 原始数据
     * @return 摘要的十六进制字符串，至少32位
     */
    public static String digestHex(byte[] source) {
        String md = "";
        // Null input gives the empty string rather than an exception.
        if (source == null) {
            return "";
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(decodeBase64Xor(""));
            digest.reset();
            digest.update(source);

            byte[] result = digest.digest();
            // Signum 1 keeps the value positive, but toString(16) drops leading zeros, so a digest
            // that starts with byte 0x00 loses two hex digits; the loop pads the front until the
            // length reaches 32.
            BigInteger bigInt = new BigInteger(1, result);
            md = bigInt.toString(16).toLowerCase();
            while (md.length() < 32) {
                md = decodeBase64Xor("") + md;
            }
        } catch (NoSuchAlgorithmException ex) {
            return "";
        }
        return md;
    }

    /**
     * The four-byte key repeats, so decoded byte 4 uses key byte 0 again; the result is read as
     * UTF-8 and null is returned on any exception.
     */
    private static String decodeBase64Xor(String s) {
        try {
            byte[] buf = Base64.decode(s, 0);
            int seeds1 = "UOCH".getBytes().length;
            byte[] seeds = "UOCH".getBytes();
            for (int i = 0; i < buf.length; i++) {
                buf[i] = (byte) (buf[i] ^ seeds[i % seeds1]);
            }
            return new String(buf, "utf-8");
        } catch (Exception e) {

        }
        return null;
    }
}

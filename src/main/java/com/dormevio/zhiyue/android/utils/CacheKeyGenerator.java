package com.dormevio.zhiyue.android.utils;

import com.bumptech.glide.h.e;
import com.bumptech.glide.h.h;
import com.bumptech.glide.load.c_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Maps cache keys to SHA-256 strings, memoised for up to 1000 keys.
 */
public class CacheKeyGenerator {
    private final e<c_2, String> safeKeyCache =
            new e<c_2, String>(1000);

    public String getSafeKey(c_2 key) {
        String safeKey;
        synchronized (safeKeyCache) {
            safeKey = safeKeyCache.get(key);
        }
        // Two threads may both compute the same key, which is harmless because the result is
        // deterministic. When digest setup fails, null is cached and returned.
        if (safeKey == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.a(messageDigest);
                safeKey = h.w(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            synchronized (safeKeyCache) {
                safeKeyCache.put(key, safeKey);
            }
        }
        return safeKey;
    }
}

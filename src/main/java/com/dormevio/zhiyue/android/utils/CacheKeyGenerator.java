/*
 * Maps Glide cache keys to SHA-256 hex strings and memoizes up to 1000 results in an LRU cache, so
 * repeat lookups skip hashing.
 */
package com.dormevio.zhiyue.android.utils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheKeyGenerator {
    private final LruCache<Key, String> safeKeyCache =
            new LruCache<Key, String>(1000);

    public String getSafeKey(Key key) {
        String safeKey;
        // Only the cache access is locked and hashing runs unlocked, so two threads may hash the
        // same key at once and both store the same string.
        synchronized (safeKeyCache) {
            safeKey = safeKeyCache.get(key);
        }
        if (safeKey == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                // The key writes its own identifying bytes into the digest, so keys that are equal
                // produce the same hex string.
                key.updateDiskCacheKey(messageDigest);
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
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
